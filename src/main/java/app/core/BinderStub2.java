/*
 * Binder that attaches itself as the local IInterface for a descriptor and checks that descriptor
 * on incoming calls. It passes each transaction to handleTransaction, which returns false here, so
 * subclasses supply the real handling.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub2 extends Binder implements IInterface {
    public BinderStub2(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes up to 16777215 (Binder.LAST_CALL_TRANSACTION) are app calls and must carry the
        // descriptor. Higher system codes go to Binder first and fall through only if Binder
        // leaves them unhandled.
        if (i <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return handleTransaction(i, parcel, parcel2);
    }
}
