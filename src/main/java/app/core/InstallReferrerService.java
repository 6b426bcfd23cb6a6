/*
 * Binder contract for the install referrer service: getInstallReferrer sends a Bundle and returns
 * the reply, or throws RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The Play Store's install referrer service (IGetInstallReferrerService). */
public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
