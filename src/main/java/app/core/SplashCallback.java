/*
 * A single check that decides whether the splash screen stays visible.
 */
package app.core;

/** Asked before each frame while the splash screen shows; true keeps the splash on screen. */
public interface SplashCallback {
    boolean keepOnScreen();
}
