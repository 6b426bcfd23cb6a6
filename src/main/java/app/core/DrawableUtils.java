/*
 * Static helpers that build or adjust drawables without keeping state: adding the checked flag to
 * a state array, stacking one drawable centered inside another, and applying a tint list and mode.
 */
package app.core;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import java.util.Arrays;

/**
 * Holds static stateless functions for drawables.
 */
public final class DrawableUtils {

    /**
     * Scans left to right and stops at the first state_checked or 0. An existing state_checked
     * returns the input itself, and a 0 slot is overwritten in a copy. Otherwise a copy one longer
     * gets state_checked at the end, so {a, 0} gives {a, checked}, {a} gives {a, checked} and an
     * empty array gives {checked}.
     */
    public static int[] withCheckedState(int[] originalState) {
        for (int i = 0; i < originalState.length; ++i) {
            int state = originalState[i];
            if (state == android.R.attr.state_checked) {
                return originalState;
            } else if (state == 0) {
                int[] nonZeroState = originalState.clone();
                nonZeroState[i] = android.R.attr.state_checked;
                return nonZeroState;
            }
        }

        int[] newState = Arrays.copyOf(originalState, originalState.length + 1);
        newState[originalState.length] = android.R.attr.state_checked;
        return newState;
    }

    /**
     * Returns the other argument when one is null, so null comes back only when both are.
     */
    public static Drawable layerOver(Drawable bottom, Drawable top) {
        if (bottom == null) {
            return top;
        }

        if (top == null) {
            return bottom;
        }

        LayerDrawable result = new LayerDrawable(new Drawable[]{bottom, top});
        int width = 0;
        int height = 0;

        // The top layer is fitted inside the bottom one, keeping its aspect ratio.
        if (top.getIntrinsicWidth() == -1 || top.getIntrinsicHeight() == -1) {
            // An intrinsic size of -1 means the top has none, so it takes the bottom's full size.
            width = bottom.getIntrinsicWidth();
            height = bottom.getIntrinsicHeight();

        } else if (top.getIntrinsicWidth() <= bottom.getIntrinsicWidth() &&
                top.getIntrinsicHeight() <= bottom.getIntrinsicHeight()) {

            // A top that already fits keeps its own size and is not scaled up.
            width = top.getIntrinsicWidth();
            height = top.getIntrinsicHeight();

        } else {
            float topRatio = top.getIntrinsicWidth() / (float) top.getIntrinsicHeight();
            float bottomRatio = bottom.getIntrinsicWidth() / (float) bottom.getIntrinsicHeight();

            // The side on which the top is relatively longer is pinned to the bottom's size. Top
            // 200x100 (ratio 2) over bottom 100x100 (ratio 1) gives 100x50, with the int cast
            // truncating.
            if (topRatio >= bottomRatio) {
                width = bottom.getIntrinsicWidth();
                height = (int) (width / topRatio);
            } else {
                height = bottom.getIntrinsicHeight();
                width = (int) (height * topRatio);
            }
        }

        // Index 1 is the top layer.
        result.setLayerSize(1, width, height);
        result.setLayerGravity(1, Gravity.CENTER);
        return result;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList,
                                        PorterDuff.Mode tintMode) {
        if (drawable == null) return null;
        // With a null list the drawable is returned unmutated and tintMode is ignored.
        if (colorStateList != null) {
            // mutate keeps the tint change from reaching other drawables that share this
            // state.
            drawable = drawable.mutate();
            DrawableCompat.setTintList(drawable, colorStateList);

            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        }
        return drawable;
    }
}
