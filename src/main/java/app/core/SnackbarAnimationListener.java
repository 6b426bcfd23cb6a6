/*
 * Animator listener bound to one snackbar. When an animation it is attached to ends, including
 * after a cancel, it calls the snackbar's c() method.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimationListener(BaseTransientBottomBar<?> baseTransientBottomBar, int variant) {
        this.snackbar = baseTransientBottomBar;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.snackbar.c();
    }
}
