/*
 * Binder base that attaches itself under an interface descriptor and hands each incoming
 * transaction to dispatchTransaction after the header checks in onTransact.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user transaction range are offered to the system handler first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface checks the interface token the caller wrote against this binder's
            // descriptor and throws if they differ.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    public InterfaceStub(String descriptor) {
        // Attaching the descriptor here is what getInterfaceDescriptor returns inside onTransact.
        attachInterface(this, descriptor);
    }
}
