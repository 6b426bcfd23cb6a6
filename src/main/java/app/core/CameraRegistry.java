/*
 * Declares how a camera is looked up by id, which camera ids are available and how the backend
 * owning the cameras is created. Failures surface as checked exceptions.
 */
package app.core;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.LinkedHashSet;

public interface CameraRegistry {

    public interface CameraFactory {
        CameraBackend create(Context context, CameraThreadConfig cameraThreadConfig, SurfaceData surfaceData) throws InitializationException;
    }

    Camera2CameraImpl getCamera(String cameraId) throws CameraUnavailableException;

    /**
     * The ids come back as a LinkedHashSet, so iteration follows insertion order.
     */
    LinkedHashSet getAvailableCameraIds();

    CameraManagerCompat getCameraRepository();
}
