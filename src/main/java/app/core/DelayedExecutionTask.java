/*
 * When run, builds a TimeoutTask from the stored session and timeout and submits it to that
 * session's executor, so the timeout work runs there rather than on the calling thread.
 */
package app.core;

final public class DelayedExecutionTask implements java.lang.Runnable {
	final public CameraSession scheduler;
	public final long timeout;

	public DelayedExecutionTask(CameraSession scheduler, long timeoutMs) {
		this.scheduler = scheduler;
		this.timeout = timeoutMs;
	}

	@Override
	public final void run() {
		CameraSession session = this.scheduler;
		TimeoutTask task = new TimeoutTask(session, this.timeout);
		session.executor.execute(task);
	}
}
