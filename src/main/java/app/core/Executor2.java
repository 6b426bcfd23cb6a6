package app.core;

/**
 * The task executor type that MainExecutor implements: a main-thread handler and a serial
 * dispatcher for background work. Callers reach both through MainExecutor's fields.
 */
public interface Executor2 {
}
