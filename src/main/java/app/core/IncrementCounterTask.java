/*
 * Stateless singleton Runnable that atomically increments the shared ChangeTracker counter each
 * time it runs.
 */
package app.core;

final public class IncrementCounterTask implements Runnable {
	public static final IncrementCounterTask INSTANCE = new IncrementCounterTask();
	@Override
	public final void run() {
		ChangeTracker.counter.incrementAndGet();
	}
}
