/*
 * Pairs a task with an executor; both are set once at construction and exposed as final fields.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutionRequest
{
    public final Executor executor;
    public final Runnable task;
    
    public ExecutionRequest(final Executor executor, final Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
