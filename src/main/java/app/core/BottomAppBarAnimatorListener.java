/*
 * Animator listener that clears the y0 field of the BottomAppBar it was built with once an
 * animation ends; the start callback does nothing.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Nothing to do when the animation starts.
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        BottomAppBar bar = this.bottomBar;
        // This runs whether the animation completes or is cancelled, because a cancelled Animator
        // also reports its end.
        bar.y0 = null;
    }
}
