/*
 * Proxy over a binder, bound to the ML Kit barcode scanner AIDL interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class BarcodeScannerProxy extends RemoteServiceProxy {
  public BarcodeScannerProxy(IBinder iBinder) {
    super(iBinder, "com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
  }
}
