/*
 * Pairs an Animator with a reset hook, so each restart begins from the state a run expects.
 */
package app.core;

import android.animation.Animator;

/** An animation that AnimationEndListener restarts on every end after resetting its state. */
public abstract class LoopingAnimation {
    public Animator animator;

    /** Puts the animated state back to where a run starts. */
    public abstract void resetState();
}
