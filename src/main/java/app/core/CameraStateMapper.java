/*
 * Adapts a CameraX instance to AsyncTransform: apply ignores its input and returns a future held
 * by that instance.
 */
package app.core;

import androidx.camera.core.CameraX;

public final class CameraStateMapper implements AsyncTransform {
    public final CameraX cameraX;

    public CameraStateMapper(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override // app.core.AsyncTransform
    public final ListenableExecutorFuture apply(Object obj) {
        return this.cameraX.j;
    }
}
