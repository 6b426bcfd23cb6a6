package app.core;

public interface CameraImageSource<T> {
    /**
     * Single-method source for the current image proxy.
     */
    androidx.camera.core.impl.m getImageProxy();
}
