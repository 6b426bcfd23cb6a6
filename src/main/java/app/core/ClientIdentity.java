/*
 * Binder interface giving a token and an enabled flag; either call can fail with RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClientIdentity extends IInterface {
    public abstract String getToken() throws RemoteException;
    public abstract boolean isEnabled() throws RemoteException;
}
