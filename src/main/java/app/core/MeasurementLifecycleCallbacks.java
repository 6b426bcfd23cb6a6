/*
 * Abstract base that keeps the measurement client for subclasses that implement the activity
 * lifecycle callbacks.
 */
package app.core;

import android.app.Application;

/** Activity lifecycle callbacks that report to a measurement client. */
public abstract class MeasurementLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final MeasurementClient client;

    public MeasurementLifecycleCallbacks(MeasurementClient client) {
        this.client = client;
    }
}
