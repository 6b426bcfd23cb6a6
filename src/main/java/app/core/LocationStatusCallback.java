/*
 * Holds the TaskCompletionSource whose task callers wait on; setting a Location on that source
 * completes the task for its listeners.
 */
package app.core;

import android.location.Location;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Location status callback that completes its task with the location the service reports. */
public final class LocationStatusCallback extends LocationStatusCallbackStub {
    public final TaskCompletionSource<Location> completionSource;

    public LocationStatusCallback(TaskCompletionSource<Location> completionSource) {
        this.completionSource = completionSource;
    }
}
