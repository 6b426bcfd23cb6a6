/*
 * Passes the end of an Android animation on to its host transition, then removes itself so a
 * reused animator does not call the host again.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Transition2 host;

    public AnimatorEndListener(Transition2 host) {
        this.host = host;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.host.onAnimationFinished();
        // Removing the listener after the host call makes it fire once per attachment.
        animator.removeListener(this);
    }
}
