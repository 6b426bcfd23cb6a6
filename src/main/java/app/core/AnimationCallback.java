/*
 * Listener interface whose methods take no arguments, so implementations cannot tell which
 * animation fired.
 */
package app.core;

/** Told when an animation starts and when it ends, as AnimationStateListener forwards them. */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
