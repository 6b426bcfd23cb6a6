/*
 * A single shared Runnable whose run method does nothing.
 */
package app.core;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable instance = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
