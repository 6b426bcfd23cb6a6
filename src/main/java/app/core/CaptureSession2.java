/*
 * Contract for a camera capture session built on CameraX types. It holds a current SessionConfig
 * and a list of repeating CaptureConfigs, opens against a CameraDevice with a session opener, and
 * offers release, abort and close.
 */
package app.core;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.List;

public interface CaptureSession2 {
    List<androidx.camera.core.impl.CaptureConfig> getRepeatingRequests();

    void setRepeatingRequests(List<androidx.camera.core.impl.CaptureConfig> requests);

    ListenableExecutorFuture<Void> open(androidx.camera.core.impl.SessionConfig currentRequest, CameraDevice device, SynchronizedCaptureSession.Opener sessionCallback);

    androidx.camera.core.impl.SessionConfig getCurrentRequest();

    void setCurrentRequest(androidx.camera.core.impl.SessionConfig currentRequest);

    ListenableExecutorFuture release();

    void abortCaptures();

    void close();
}
