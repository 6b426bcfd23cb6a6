/*
 * Hands the binder and the service's interface descriptor string to RemoteServiceProxy, the base
 * class that makes the remote calls.
 */
package app.core;

import android.os.IBinder;

/** Binder proxy of the client telemetry service (IClientTelemetryService). */
public final class TelemetryServiceProxy extends RemoteServiceProxy {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
