/*
 * Static helper that forwards an access-priority change to the given CameraManager availability
 * callback.
 */
package app.core;

import android.hardware.camera2.CameraManager;

public final class CameraAccessPriorityNotifier {
    
     public static void dispatchAccessPrioritiesChanged(
          CameraManager.AvailabilityCallback availabilityCallback) {
          availabilityCallback.onCameraAccessPrioritiesChanged();
     }
}
