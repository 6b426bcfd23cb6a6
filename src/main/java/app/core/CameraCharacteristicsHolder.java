/*
 * Holds one camera2 CameraCharacteristics object in a final field so it can be passed around as a
 * single value.
 */
package app.core;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsHolder {
   public final CameraCharacteristics characteristics;

   public CameraCharacteristicsHolder(CameraCharacteristics characteristics) {
      this.characteristics = characteristics;
   }
}
