/*
 * Binder interface with two calls keyed by package name. Each reports through its own callback
 * type and can throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play Store's app update service (IAppUpdateService). */
public interface AppUpdateService {
    void requestUpdateInfo(String packageName, Bundle bundle, UpdateInfoCallback callback) throws RemoteException;

    void completeUpdate(String packageName, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException;
}
