/*
 * Forwards an Animator's start and end to the AnimationCallback's onStart and onEnd; cancel and
 * repeat keep AnimatorListenerAdapter's empty defaults.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimationStateListener(AnimationCallback callback) {
        super();
        this.callback = callback;
    }

    public void onAnimationEnd(Animator animator) {
        this.callback.onEnd();
    }

    public void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }
}
