/*
 * Client-side Binder proxy that packs update requests into a Parcel and sends them to a remote
 * service without waiting for a reply. Both methods write the same layout: interface token,
 * package name, a 1 flag, the bundle, then the callback binder. They differ only in the
 * transaction code passed to transact. Results come back later through the callback binder, not
 * through a return value or reply parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过 Binder 向 com.google.android.play.core.appupdate.protocol.IAppUpdateService 发送单向 (oneway) 请求的本地代理。
 */
public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {

    public final IBinder remote;

    public AppUpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void requestUpdateInfo(String packageName, Bundle bundle, UpdateInfoCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(packageName);
        int i = ParcelHelper.marker;
        // The 1 tells the receiving side that a Bundle follows. The bundle must be non-null,
        // because writeToParcel is called on it directly.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. Recycling in finally
            // returns the parcel to the pool even when transact throws.
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void completeUpdate(String packageName, Bundle bundle, CompleteUpdateCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        obtain.writeString(packageName);
        int i = ParcelHelper.marker;
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(callback);
        try {
            // Same parcel layout as requestUpdateInfo, with a different transaction code.
            this.remote.transact(2, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
