/*
 * Passes the given IBinder, together with the measurement service's interface descriptor, to
 * RemoteServiceProxy.
 */
package app.core;

import android.os.IBinder;

/** Binder proxy of the measurement service (IMeasurementService). */
public final class AppMeasurementServiceProxy extends RemoteServiceProxy {
    public AppMeasurementServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }
}
