/*
 * Holds a remote IBinder behind the remote service interface and returns that same binder from
 * asBinder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteProxy implements RemoteServiceInterface, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
