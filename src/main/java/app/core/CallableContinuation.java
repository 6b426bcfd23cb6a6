/*
 * Adapts a Callable to a task continuation: then ignores the previous task and returns whatever
 * the callable returns.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Runs a callable once the task before it has ended, whatever its outcome, and yields its result. */
public final class CallableContinuation implements Continuation {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // An exception from call escapes then unchanged.
        return callable.call();
    }
}
