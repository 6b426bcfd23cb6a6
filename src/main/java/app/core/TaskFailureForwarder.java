/*
 * Completion listener that copies a failed task's exception into a TaskCompletionSource; a
 * successful task leaves the source untouched.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskFailureForwarder implements OnCompleteListener {
    public final TaskCompletionSource target;

    public TaskFailureForwarder(TaskCompletionSource completionHandle) {
        this.target = completionHandle;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Exception exc = task.getException();
            // Throws NullPointerException if a failed task reports no exception, before
            // setException is reached.
            exc.getClass();
            this.target.setException(exc);
        }
    }
}
