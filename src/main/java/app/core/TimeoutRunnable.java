/*
 * Fires a camera session's timeout only while the session's currentGeneration still equals the
 * generation captured at construction; otherwise the scheduled run does nothing.
 */
package app.core;

public final class TimeoutRunnable implements Runnable {
    public final CameraSession owner;
    public final long generation;

    public TimeoutRunnable(CameraSession cameraSession, long generation) {
        this.owner = cameraSession;
        this.generation = generation;
    }

    @Override
    public final void run() {
        // only act if no newer generation has started meanwhile
        if (this.generation == this.owner.currentGeneration) {
            this.owner.onTimeout();
        }
    }
}
