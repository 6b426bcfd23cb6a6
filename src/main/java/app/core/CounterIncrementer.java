/*
 * Shared Runnable that calls incrementAndGet on ChangeTracker.counter each time it runs.
 */
package app.core;

public final class CounterIncrementer implements Runnable {
    public static final CounterIncrementer INSTANCE = new CounterIncrementer();

    @Override
    public final void run() {
        ChangeTracker.counter.incrementAndGet();
    }
}
