/*
 * Each submission is chained after the current tail task under a lock and then becomes the new
 * tail, so submit and submitTask work share one ordering.
 */
package app.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs submitted callables ({@link #submit(Callable)}) and task-returning callables
 * ({@link #submitTask(Callable)}) one after another on the given executor, each one starting
 * only after the previous one has completed.
 */
public final class TaskSerializer {
    /**
     * Starts already completed, so the first submission runs straight away.
     */
    public Task<Void> lastTask = Tasks.forResult(null);
    public final Executor executor;
    public final Object lock = new Object();
    public final ThreadLocal<Boolean> mainThreadFlag = new ThreadLocal<>();

    public TaskSerializer(Executor executor) {
        this.executor = executor;
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                TaskSerializer.this.mainThreadFlag.set(Boolean.TRUE);
            }
        });
    }

    public final <T> Task<T> submit(final Callable<T> callable) {
        synchronized (lock) {
            // continueWith runs whether the previous task succeeded or failed, so one failed
            // submission does not stall later ones. The Void continuation keeps lastTask
            // independent of ret's result type.
            Task<T> ret = (Task) lastTask.continueWith(executor, new CallableContinuation(callable));
            lastTask = ret.continueWith(executor, new VoidContinuation());
            return ret;
        }
    }

    public final <T> Task<T> submitTask(Callable<Task<T>> callable) {
        synchronized (lock) {
            // continueWithTask makes ret finish only when the task returned by the callable
            // finishes, so the next submission waits for that task too.
            Task<T> ret = (Task) lastTask.continueWithTask(executor, new CallableContinuation(callable));
            lastTask = (Task<Void>) ret.continueWith(executor, new VoidContinuation());
            return ret;
        }
    }
}
