/*
 * Delivers a finished task to one listener's callback on that listener's executor, choosing the
 * completion or success path by kind.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs on the listener's executor: kind 8 hands the task to its completion callback, kind 9 the
 * task's result to its success callback. A callback cleared by cancel in the meantime gets nothing.
 */
public final class CompletionDispatch implements Runnable {
    public final TaskCompletionListener listener;
    public final Task task;
    public final int kind;

    public CompletionDispatch(TaskCompletionListener listener, Task task, int kind) {
        this.listener = listener;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Reading and calling the callback while holding lock keeps a clear made under the same
        // lock from landing between the null check and the call.
        synchronized (this.listener.lock) {
            Object callback = this.listener.callback;
            if (callback == null) {
                return;
            }
            // Any kind other than 8 takes the success path, and getResult is read only there.
            if (this.kind == 8) {
                ((OnCompleteListener) callback).onComplete(this.task);
            } else {
                ((OnSuccessListener) callback).onSuccess(this.task.getResult());
            }
        }
    }
}
