/*
 * Binds an IBinder to the module install service's interface descriptor by passing both to
 * RemoteServiceProxy.
 */
package app.core;

import android.os.IBinder;

/** Binder proxy of the module install service (IModuleInstallService). */
public final class ModuleInstallClient extends RemoteServiceProxy {
    public ModuleInstallClient(IBinder binder) {
        super(binder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
    }
}
