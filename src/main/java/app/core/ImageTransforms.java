/*
 * Provides geometry helpers for camera images. One builds rotation and flip matrices, one checks a
 * rotation angle, and one compares aspect ratios within a tolerance of one pixel.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

public final class ImageTransforms {
    public static final RectF UNIT_RECT = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    public static Matrix getTransformMatrix(int degrees, RectF source, RectF target, boolean flipHorizontally) {
        Matrix matrix = new Matrix();
        RectF unit = UNIT_RECT;
        // Mapping the source onto a square centred on the origin makes the rotation and flip below
        // turn about the image centre. The result is then stretched onto the target.
        matrix.setRectToRect(source, unit, Matrix.ScaleToFit.FILL);
        matrix.postRotate((float) degrees);
        if (flipHorizontally) {
            matrix.postScale(-1.0f, 1.0f);
        }
        Matrix toTarget = new Matrix();
        toTarget.setRectToRect(unit, target, Matrix.ScaleToFit.FILL);
        matrix.postConcat(toTarget);
        return matrix;
    }

    public static boolean isQuarterTurn(int degrees) {
        // Only right angles are accepted, and only 90 and 270 swap width and height.
        if (degrees == 0 || degrees == 90 || degrees == 180 || degrees == 270) {
            return degrees == 90 || degrees == 270;
        }
        throw new IllegalArgumentException("Invalid rotation degrees: " + degrees);
    }

    public static boolean isAspectCompatible(Size source, boolean exact, Size target) {
        float sourceMax;
        float sourceMin;
        // Unless exact, each ratio is widened by one pixel of rounding in either dimension.
        if (exact) {
            float ratio = ((float) source.getWidth()) / ((float) source.getHeight());
            sourceMax = ratio;
            sourceMin = ratio;
        } else {
            // For example, a non-exact 640×480 source spans 639/481≈1.328 to 641/479≈1.338. That
            // range overlaps the range of a 4:3 target, so the two match.
            sourceMax = (((float) source.getWidth()) + 1.0f) / (((float) source.getHeight()) - 1.0f);
            sourceMin = (((float) source.getWidth()) - 1.0f) / (((float) source.getHeight()) + 1.0f);
        }
        float targetMax = (((float) target.getWidth()) + 1.0f) / (((float) target.getHeight()) - 1.0f);
        float targetMin = (((float) target.getWidth()) - 1.0f) / (((float) target.getHeight()) + 1.0f);
        // The sizes are compatible when the two ratio ranges overlap anywhere.
        if (sourceMax >= targetMin && targetMax >= sourceMin) {
            return true;
        }
        return false;
    }
}
