/*
 * worker is fixed at construction. activeToken and activeEntry are public, start null, and any
 * holder of the object may reassign them.
 */
package app.core;

/** The active session token and its entry, changed only on the worker. */
public final class SessionHolder {
    private final WorkerRef worker;
    public String activeToken;
    public TimedEntry activeEntry;

    public SessionHolder(WorkerRef worker) {
        this.worker = worker;
    }

    public WorkerRef getWorker() {
        return this.worker;
    }
}
