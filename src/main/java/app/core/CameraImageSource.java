/*
 * Contract for supplying a mutable CameraX configuration through getImageProxy.
 */
package app.core;

import androidx.camera.core.impl.MutableConfig;

public interface CameraImageSource<T> {
    MutableConfig getImageProxy();
}
