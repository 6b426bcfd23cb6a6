/*
 * A Runnable that carries two timestamps and, when run, hands them to its handler's owner.
 */
package app.core;

/** Reports a pause to the handler's tracker once its delay is over. */
public final class PauseTask implements Runnable {
    public final PauseHandler handler;
    public final long currentTimeMillis;
    public final long pausedAt;

    public PauseTask(PauseHandler handler, long currentTimeMillis, long pausedAt) {
        this.handler = handler;
        this.currentTimeMillis = currentTimeMillis;
        this.pausedAt = pausedAt;
    }

    /**
     * The owner must be an ActivityTracker; any other owner makes run throw ClassCastException.
     */
    @Override
    public void run() {
        ((ActivityTracker) handler.owner).onActivityPaused(currentTimeMillis, pausedAt);
    }
}
