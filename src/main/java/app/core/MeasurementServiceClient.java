/*
 * Connects to the Play services measurement service through BaseGmsClient. It gives the base
 * client the service descriptor, the start action and the minimum version. It turns the bound
 * IBinder into an interface that callers use.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;

public final class MeasurementServiceClient extends BaseGmsClient {

    public MeasurementServiceClient(Context context, Looper looper, ServiceConnectionListener callbacks,
            ServiceConnectionListener connectionFailedListener) {
        // The same listener type serves both as connection callbacks and as the connection-failure
        // listener. The base client's supervisor and availability instances come from the given
        // context.
        super(context, looper, GmsClientSupervisor.getInstance(context),
                GoogleApiAvailabilityLight.getInstance(), 93, callbacks,
                connectionFailedListener, null);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // A binder from the same process returns its local AppMeasurementService directly. Any
        // other binder is wrapped in an AppMeasurementServiceProxy for cross-process calls.
        IInterface iInterface = binder.queryLocalInterface(
                "com.google.android.gms.measurement.internal.IMeasurementService");
        return iInterface instanceof AppMeasurementService
                ? (AppMeasurementService) iInterface
                : new AppMeasurementServiceProxy(binder);
    }
}
