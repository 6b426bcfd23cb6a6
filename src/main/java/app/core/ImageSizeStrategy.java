/*
 * Preview-size strategy for the barcode scanner. getScore rates how closely a candidate size
 * matches the target, penalising scale difference and, more heavily, aspect-ratio difference,
 * while scalePreview places the preview over the whole target area.
 */
package app.core;

import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;
import com.journeyapps.barcodescanner.Size;
import android.graphics.Rect;

public final class ImageSizeStrategy extends PreviewScalingStrategy {

    //----------------------------------------------------------------------------------------------
    // Overriding Methods
    //----------------------------------------------------------------------------------------------
    @Override
    public final float getScore(Size fromSize, Size targetSize) {
        // A non-positive candidate dimension scores 0, below the positive score of any valid size,
        // so such sizes lose every comparison.
        if (fromSize.width <= 0 || fromSize.height <= 0) {
            return 0f;
        }
        // Each factor is folded to at least 1, so upscaling and downscaling by the same ratio are
        // penalised equally; e.g. 640 against 1280 gives 0.5, flipped to 2.
        float widthFactor = fromSize.width * 1.0f / targetSize.width;
        if (widthFactor < 1.0f) {
            widthFactor = 1.0f / widthFactor;
        }
        float heightFactor = fromSize.height * 1.0f / targetSize.height;
        if (heightFactor < 1.0f) {
            heightFactor = 1.0f / heightFactor;
        }
        float result = 1.0f / widthFactor / heightFactor;
        // Penalises aspect-ratio distortion between the two sizes.
        float scaleFactor = fromSize.width * 1.0f / fromSize.height / (targetSize.width * 1.0f / targetSize.height);
        if (scaleFactor < 1.0f) {
            scaleFactor = 1.0f / scaleFactor;
        }
        // The aspect term is cubed. For example, 1280x960 against 1280x720 has size factors 1 and
        // 1.333 (result 0.75) and an aspect factor of 0.75 flipped to 1.333, which cubes to 2.37,
        // so the score is about 0.32.
        return 1.0f / scaleFactor / scaleFactor / scaleFactor * result;
    }

    @Override
    public final Rect scalePreview(Size fromSize, Size targetSize) {
        int targetWidth = targetSize.width;
        int targetHeight = targetSize.height;

        // The rectangle always starts at the origin and spans the full target, whatever fromSize
        // is.
        return new Rect(0, 0, targetWidth, targetHeight);
    }
}
