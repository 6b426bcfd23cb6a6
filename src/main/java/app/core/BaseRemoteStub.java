package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for Binder stubs. Implements transaction handling of the onTransact method.
 */
public class BaseRemoteStub extends Binder implements IInterface {
  /**
   * Creates a new instance that is attached to the given interface descriptor.
   */
  public BaseRemoteStub(String str) {
    // Lets queryLocalInterface return this object for the given descriptor within the same
    // process.
    attachInterface(this, str);
  }

  /**
   * Handles a transaction that was not handled by the base Binder. Subclasses override this
   * method instead of {@linkplain #onTransact(int, android.os.Parcel, android.os.Parcel, int)}.
   */
  public boolean handleTransaction(
      int transactionCode, Parcel payload, Parcel reply) {
    throw new NullPointerException();
  }

  /**
   * For user transaction codes the interface descriptor is enforced first; higher codes are
   * offered to the base Binder before {@link #handleTransaction(int, Parcel, Parcel)}.
   */
  @Override
  public boolean onTransact(int code, Parcel payload, Parcel reply, int flags)
      throws RemoteException {
    boolean handled = false;
    // 16777215 is IBinder.LAST_CALL_TRANSACTION; higher codes are system transactions handled by
    // Binder.
    if (code > 16777215) {
      handled = super.onTransact(code, payload, reply, flags);
    } else {
      // Throws SecurityException if the caller's interface token does not match this descriptor.
      payload.enforceInterface(getInterfaceDescriptor());
    }
    // System codes the base Binder did not handle still reach handleTransaction.
    return handled || handleTransaction(code, payload, reply);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
