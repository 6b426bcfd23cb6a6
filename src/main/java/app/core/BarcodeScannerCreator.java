/*
 * Binder interface whose one call turns a wrapped object and zzyd options into a
 * BarcodeScannerProxy; it may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyd;

/** ML Kit's barcode scanner factory service (IBarcodeScannerCreator). */
public interface BarcodeScannerCreator extends IInterface {
    BarcodeScannerProxy newBarcodeScanner(IObjectWrapper objectWrapper, zzyd options) throws RemoteException;
}
