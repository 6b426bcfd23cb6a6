/*
 * Single-method contract for issuing a location request with a listener key and a boolean flag,
 * where the supplied TaskCompletionSource is the handle that gets completed.
 */
package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface LocationRequestHandler {
    void requestLocation(com.google.android.gms.internal.location.zzdz locationRequest, ListenerHolder.ListenerKey listener, boolean enabled, TaskCompletionSource completionHandle);
}
