/*
 * Exposes a barcode result object, plus a check for whether one exists.
 */
package app.core;

public interface BarcodeSource {
  com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm getResult();

  boolean hasResult();
}
