/*
 * Provides a guard whose volatile released flag, once set, makes checkNotReleased throw
 * IllegalStateException.
 */
package app.core;

public abstract class Releasable {
    public static final class ReleasableGuard extends Releasable {
        public volatile boolean released;

        public final void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
