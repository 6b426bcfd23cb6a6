/*
 * Abstract base for activity lifecycle callbacks that keeps the measurement client they report to;
 * subclasses supply the callback methods.
 */
package app.core;

import android.app.Application;

/** Activity lifecycle listener that reports to a measurement client. */
public abstract class LifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final MeasurementClient client;

    public LifecycleListener(MeasurementClient client) {
        this.client = client;
    }
}
