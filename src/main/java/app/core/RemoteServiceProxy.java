/*
 * Sends binder calls for one interface. obtainTokenParcel starts a request with the descriptor
 * token, the caller writes the arguments, and a transact method sends it and always recycles the
 * request parcel.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainTokenParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel transactAndRead(Parcel data, int callId) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(callId, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply; on success the reply is
            // returned unrecycled, and the caller must recycle it.
            reply.readException();
            Parcel parcel = reply;
            return parcel;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final void transactOneway(Parcel data, int callId) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call, so it still waits for the reply and checks that
            // reply for a remote exception.
            binder.transact(callId, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
