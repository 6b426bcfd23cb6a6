/*
 * A Runnable that, when run, removes one set of activity lifecycle callbacks from the given
 * Application. This lets the removal be scheduled or passed anywhere a Runnable is accepted.
 */
package app.core;

import android.app.Application;

public final class ActivityCallbackUnregister implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public ActivityCallbackUnregister(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callbacks);
    }
}
