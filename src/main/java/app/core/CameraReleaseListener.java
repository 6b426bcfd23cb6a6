/*
 * Callback that passes each image release on to the wrapped camera object s, which it may close.
 */
package app.core;

public final class CameraReleaseListener implements androidx.camera.core.g.a {
    public final androidx.camera.core.s camera;

    // Counts one image as released and closes once marked closed with none left.
    @Override
    public final void a(androidx.camera.core.o_2 image) {
        androidx.camera.core.s cameraInternal = this.camera;
        // The decrement of b and the check of c share one synchronized block on a, so two
        // concurrent releases cannot both miss the point where b reaches zero.
        synchronized (cameraInternal.a) {
            int i = cameraInternal.b;
            int i2 = i - 1;
            cameraInternal.b = i2;
            if (cameraInternal.c && i2 == 0) {
                cameraInternal.close();
            }
        }
    }

    public CameraReleaseListener(androidx.camera.core.s camera) {
        this.camera = camera;
    }
}
