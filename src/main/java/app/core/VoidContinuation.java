package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Ends a chain step with no result, whatever the outcome of the task before it. */
public final class VoidContinuation implements Continuation {
    @Override
    public final Object then(Task task) {
        return null;
    }
}
