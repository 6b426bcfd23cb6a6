/*
 * Animator listener bound to a BottomAppBar that overrides only animation start and inherits empty
 * handling of the other callbacks from AnimatorListenerAdapter.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomBar;

    public BottomBarAnimatorListener(BottomAppBar bar) {
        bottomBar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        bottomBar.getClass();
        throw null;
    }
}
