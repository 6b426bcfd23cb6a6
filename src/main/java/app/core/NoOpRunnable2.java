/*
 * One shared Runnable instance whose run method does nothing.
 */
package app.core;

public final class NoOpRunnable2 implements Runnable {
    public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();
    @Override
    public final void run() {
    }
}
