/*
 * Exposes a WorkerRef alongside the coroutine scope it inherits.
 */
package app.core;

public interface HasWorker extends CoroutineScopeHolder {
    WorkerRef getWorker();
}
