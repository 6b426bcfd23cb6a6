/*
 * Chooses a camera id. An explicit non-negative id is returned if that camera exists; otherwise
 * the first back-facing camera is searched for, with camera 0 as the fallback. A result of -1
 * means no usable camera.
 */
package app.core;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    public static int findCameraId(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("o.ha2", "No cameras!");
            return -1;
        }
        boolean explicitId = cameraId >= 0;
        if (!explicitId) {
            // Without a requested id, pick the first back-facing camera.
            for (cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == 0) {
                    break;
                }
            }
        }
        if (cameraId < numberOfCameras) {
            return cameraId;
        }
        // An explicit id at or past the camera count is rejected; e.g. id 3 with 2 cameras returns
        // -1.
        if (explicitId) {
            return -1;
        }
        // Only reached when the search found no back-facing camera and ran cameraId up to the
        // count; e.g. two front cameras give 0.
        return 0;
    }
}
