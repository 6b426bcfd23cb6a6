/*
 * Binder stub for a bundle receiver. Transaction code 1 reads a typed Bundle from the incoming
 * parcel, checks that no unread data remains, passes the bundle to send and writes a no-exception
 * reply. Any other code returns false to report it as unhandled.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends InterfaceStub implements BundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply) {
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceNoDataAvail(data);
        ((BundleReceiver) this).send(bundle);
        reply.writeNoException();
        return true;
    }
}
