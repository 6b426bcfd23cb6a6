/*
 * Restarts a looping animation each time its animator ends: the owner's state is reset first, then
 * the same animator is started again.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final LoopingAnimation owner;

    public AnimationEndListener(LoopingAnimation owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LoopingAnimation owner = this.owner;
        owner.resetState();
        owner.animator.start();
    }
}
