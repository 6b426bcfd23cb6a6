/*
 * Measurement component holding the handler its work is posted on, a PauseHandler built with this
 * tracker, and an Engagement whose Timeout can be cancelled. Subclasses define what a pause
 * records.
 */
package app.core;

import android.os.Handler;

/** Tracks activity pauses on its handler, and the engagement timeout. */
public abstract class ActivityTracker extends MeasurementComponent {
    public final Handler handler;
    /**
     * Field initialisers run before the constructor body, so this PauseHandler receives the
     * tracker while handler and engagement are still null.
     */
    public final PauseHandler pauseHandler = new PauseHandler(this);
    public final Engagement engagement;

    public ActivityTracker(MeasurementRuntime runtime, MeasurementService service, Handler handler, Engagement engagement) {
        super(runtime, service);
        this.handler = handler;
        this.engagement = engagement;
    }

    public final void checkOnWorkerThread() {
        runtime.threadChecker.checkOnWorkerThread();
    }

    public abstract void onActivityPaused(long currentTimeMillis, long pausedAt);

    public static final class Engagement {
        public final Timeout timeout;

        public Engagement(Timeout timeout) {
            this.timeout = timeout;
        }
    }

    public interface Timeout {
        void cancel();
    }
}
