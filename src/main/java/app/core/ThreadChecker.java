/*
 * Pins a component to one thread: checkThread throws IllegalStateException when it is called from
 * any other thread, and checkOnWorkerThread runs the same check.
 */
package app.core;

/**
 * Holds the thread a component's calls must run on.
 */
public final class ThreadChecker {
    public final Thread thread;

    public ThreadChecker(Thread thread) {
        this.thread = thread;
    }

    public final void checkThread() {
        if (Thread.currentThread() != this.thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void checkOnWorkerThread() {
        checkThread();
    }
}
