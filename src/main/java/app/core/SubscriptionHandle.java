/*
 * Completion listener that stops its owner broker from tracking a completion source once the task
 * finishes.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SubscriptionHandle implements OnCompleteListener {
    public final EventBroker owner;
    public final TaskCompletionSource listener;

    public SubscriptionHandle(EventBroker owner, TaskCompletionSource listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task event) {
        this.owner.pendingCompletions.remove(this.listener);
    }
}
