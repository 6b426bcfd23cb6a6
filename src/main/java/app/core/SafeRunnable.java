/*
 * Runnable base that calls execute and, when a task completion source was given, routes any
 * Exception from it there; with no source, the exception is dropped.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SafeRunnable implements Runnable {
    public final TaskCompletionSource callback;

    public abstract void execute();

    public SafeRunnable() {
        this.callback = null;
    }

    public SafeRunnable(TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception ex) {
            TaskCompletionSource callback = this.callback;
            if (callback != null) {
                callback.setException(ex);
            }
        }
    }
}
