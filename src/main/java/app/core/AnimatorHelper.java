/*
 * Static helper that sets an ObjectAnimator's auto-cancel flag.
 */
package app.core;

import android.animation.ObjectAnimator;

public final class AnimatorHelper {
    public static void setAutoCancel(ObjectAnimator objectAnimator, boolean z) {
        objectAnimator.setAutoCancel(z);
    }
}
