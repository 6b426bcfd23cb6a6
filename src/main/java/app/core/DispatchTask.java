/*
 * Runnable that performs one of two deferred measurement actions on its target, chosen by kind.
 * Kind 0 treats the target as an ActivityComponent: it updates it with the stored timestamp and
 * then asks the runtime's service for a fresh request. Any other kind treats the target as an
 * ActivityTracker and handles an activity pause.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final MeasurementComponent target;
    public final long timestamp;

    @Override
    public final void run() {
        // The target is cast to match kind, so a target of the wrong class throws
        // ClassCastException here.
        switch (kind) {
            case 0:
                {
                    ActivityComponent component = (ActivityComponent) target;
                    component.update(timestamp, true);
                    component.runtime.getService().request(new AtomicReference<>());
                    return;
                }
            default:
                {
                    ActivityTracker tracker = (ActivityTracker) target;
                    tracker.checkOnWorkerThread();
                    tracker.checkInitialized();
                    MeasurementRuntime runtime = tracker.runtime;
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.ensureInitialized(logger);
                    Long pausedAt = timestamp;
                    logger.verbose.log(pausedAt, "Activity paused, time");
                    PauseHandler pauseHandler = tracker.pauseHandler;
                    long currentTimeMillis = System.currentTimeMillis();
                    PauseTask task = new PauseTask(pauseHandler, currentTimeMillis, timestamp);
                    // The new task is stored in pending before it is posted, so the handler can
                    // track which pause is waiting to run 2000 ms from now.
                    pauseHandler.pending = task;
                    ((ActivityTracker) pauseHandler.owner).handler.postDelayed(task, 2000L);
                    // The engagement timeout is cancelled only when the runtime config reports the
                    // feature as enabled.
                    if (runtime.config.isEnabled()) {
                        tracker.engagement.timeout.cancel();
                    }
                    return;
                }
        }
    }

    public DispatchTask(MeasurementComponent target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }
}
