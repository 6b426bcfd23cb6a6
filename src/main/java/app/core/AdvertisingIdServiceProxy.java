/*
 * Binder client proxy for a remote advertising-identifier service, sending requests through the
 * binder inherited from BinderProxy. getToken sends transaction 1 and reads a string reply.
 * isEnabled sends transaction 2 with one int argument and reads an int reply as a boolean. Both
 * recycle the request parcel on every path, and the reply parcel either after reading it or when a
 * runtime exception is rethrown.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements ClientIdentity {
    @Override
    public final String getToken() throws RemoteException {
        Parcel data = obtainRequestParcel();
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        Parcel data = obtainRequestParcel();
        int marker = ParcelHelper.marker;
        // Writes the int argument 1 into the request, after whatever obtainRequestParcel has
        // already put there.
        data.writeInt(1);
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        // Any nonzero int in the reply counts as true.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 0);
    }
}
