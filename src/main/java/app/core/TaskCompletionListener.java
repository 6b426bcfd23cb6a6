/*
 * Completion listener that posts work to an Executor, in one of two kinds fixed by the
 * constructor. Kind 0 wraps an OnCompleteListener and reacts to every completed task. Kind 1 wraps
 * an OnSuccessListener and reacts only to successful tasks. Each dispatch first checks under lock
 * that the callback is still set, then posts a CompletionDispatch. cancel clears the callback
 * under the same lock, so completions that check afterwards post nothing.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCompletionListener implements CompletionListener {
    public final int kind;
    public final Object lock = new Object();
    public final Executor executor;
    public Object callback;

    public TaskCompletionListener(Executor executor, OnCompleteListener callback) {
        this.kind = 0;
        this.executor = executor;
        this.callback = callback;
    }

    public TaskCompletionListener(Executor executor, OnSuccessListener callback) {
        this.kind = 1;
        this.executor = executor;
        this.callback = callback;
    }

    private final void dispatchSuccess(Task task) {
        // Failed or cancelled tasks report isSuccessful false and are ignored by this kind.
        if (!task.isSuccessful()) return;
        Object object = this.lock;
        synchronized (object) {
            object = this.callback;
            if (object == null) {
                return;
            }
        }
        // The executor is called outside the lock, so the posted work never runs while holding it.
        this.executor.execute(new CompletionDispatch(this, task, 9));
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            default: {
                this.dispatchSuccess(task);
                return;
            }
            case 0: 
        }
        // Kind 0 reaches here from the empty case, posting for every completed task, whether it
        // succeeded or not.
        Object object = this.lock;
        synchronized (object) {
            object = this.callback;
            if (object == null) {
                return;
            }
        }
        // Tag 8 marks the complete-listener dispatch, as against tag 9 used for success.
        this.executor.execute(new CompletionDispatch(this, task, 8));
    }

    @Override
    public final void cancel() {
        // Both kinds end up clearing the callback under lock; kind 1 does so through
        // clearCallback.
        switch (this.kind) {
            default: {
                this.clearCallback();
                return;
            }
            case 0: 
        }
        Object object = this.lock;
        synchronized (object) {
            this.callback = null;
            return;
        }
    }

    private final void clearCallback() {
        Object object = this.lock;
        synchronized (object) {
            this.callback = null;
            return;
        }
    }
}
