/*
 * A client-side binder proxy. Callers build a request with obtainRequestParcel, which writes the
 * interface descriptor as the token, and then pass it to one of the transact methods. Those
 * methods recycle the request parcel themselves. They rethrow any failure, including checked
 * RemoteException, through sneakyThrow without declaring it. transactForReply hands the reply to
 * the caller, while the other two recycle it.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /**
     * The tag argument is accepted but not stored.
     */
    public BinderProxy(IBinder remote, String interfaceDescriptor, int tag) {
        binder = remote;
        descriptor = interfaceDescriptor;
    }

    public final void transactVoid(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply, so
                // remote failures surface in the caller.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * On success the returned reply is owned by the caller, who must read and recycle it. On a
     * RuntimeException the reply is recycled before rethrowing, so the caller never receives it.
     * The request parcel is recycled in every case.
     */
    public final Parcel transactForReply(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void transactOneway(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    // rethrows checked exceptions (such as RemoteException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
