/*
 * Client-side binder proxy that asks a remote creator service, identified by the
 * IBarcodeScannerCreator descriptor, for a new barcode scanner. It writes the caller's object
 * wrapper and the options into a parcel, sends transaction code 1, and turns the binder in the
 * reply into a BarcodeScannerProxy, or null when no binder comes back.
 */
package app.core;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzyd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvl;

public final class BarcodeScannerCreatorProxy extends RemoteServiceProxy implements BarcodeScannerCreator {
    public BarcodeScannerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScannerCreator");
    }

    @Override
    public final BarcodeScannerProxy newBarcodeScanner(IObjectWrapper objectWrapper, zzyd options) throws RemoteException {
        Parcel data = obtainTokenParcel();
        int helperState = ParcelHelper.marker;
        ParcelHelper.writeStrongBinder(data, objectWrapper);
        // The 1 marks the options as present, the usual AIDL form for a non-null Parcelable
        // argument; options must not be null, since writeToParcel is called on it directly.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = this.transactAndRead(data, 1);
        IBinder binder = reply.readStrongBinder();
        final BarcodeScannerProxy scanner;
        if (binder == null) {
            scanner = null;
        }
        else {
            // For a binder in this process, queryLocalInterface can return the local object, which
            // is reused if it is already a BarcodeScannerProxy; otherwise the binder is wrapped in
            // a new proxy.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
            if (queryLocalInterface instanceof BarcodeScannerProxy) {
                scanner = (BarcodeScannerProxy)queryLocalInterface;
            }
            else {
                scanner = new BarcodeScannerProxy(binder);
            }
        }
        // The binder has already been read, so the reply can be recycled before returning.
        reply.recycle();
        return scanner;
    }
}
