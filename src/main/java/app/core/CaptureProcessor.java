/*
 * Contract for a capture post-processing stage. It is told the output surface and format and any
 * resolution change, processes each image bundle, and reports its closing through getCloseFuture.
 */
package app.core;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.ImageProxyBundle;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A capture post-processing stage (CameraX's CaptureProcessor, gone from camera-core 1.5): takes
 * the output surface and resolution, processes image bundles, and closes with a future.
 */
public interface CaptureProcessor {
    void onOutputSurface(int imageFormat, Surface surface);

    void onResolutionUpdate(Size size);

    void process(ImageProxyBundle bundle);

    void close();

    ListenableFuture<Void> getCloseFuture();
}
