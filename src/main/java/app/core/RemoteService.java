/*
 * Binder interface exposing an integer version and a session wrapped in IObjectWrapper; both calls
 * may throw RemoteException.
 */
package app.core;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    int getVersion() throws RemoteException;

    IObjectWrapper getSession() throws RemoteException;
}
