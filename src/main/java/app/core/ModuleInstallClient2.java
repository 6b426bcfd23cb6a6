/*
 * A Play services client bound to the module install service. It supplies its AuthClient base with
 * the interface descriptor, the start action, a minimum APK version, the required features and a
 * telemetry flag. It also turns the service binder into a ModuleInstallClient.
 */
package app.core;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ModuleInstallClient2 extends AuthClient {

    public ModuleInstallClient2(Context context, Looper looper,
                         ClientSettings clientSettings,
                         ConnectionCallbacks connectCallbacks,
                         OnConnectionFailedListener connectFailedListener) {
        super(context, looper, 308, clientSettings, connectCallbacks, connectFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ModuleInstallClient client;
        // A null binder yields null instead of a wrapper.
        if (iBinder == null) {
            client = null;
        } else {
            // queryLocalInterface returns the in-process implementation when one is registered
            // under this descriptor, and that implementation is used directly; otherwise the
            // binder is wrapped in a new ModuleInstallClient.
            IInterface localInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            client = localInterface instanceof ModuleInstallClient
                    ? (ModuleInstallClient) localInterface
                    : new ModuleInstallClient(iBinder);
        }
        return client;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor queried in createServiceInterface, or the local lookup never
        // succeeds.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return com.google.android.gms.internal.base.zav.zab;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
