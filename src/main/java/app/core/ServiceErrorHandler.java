/*
 * Continuation that passes a finished task through unchanged in most cases. On Oreo or later, when
 * the task's integer result is 402, it starts the service again with the saved context, intent and
 * retry flag, and continues that new task on the calling thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class ServiceErrorHandler implements TaskContinuation {
    public final boolean allowRetry;
    public final Context context;
    public final Intent intent;

    public ServiceErrorHandler(Context context, Intent intent, boolean allowRetry) {
        Context context2 = context;
        Intent intent2 = intent;
        boolean allowRetry2 = allowRetry;
        this.context = context2;
        this.intent = intent2;
        this.allowRetry = allowRetry2;
    }

    @Override
    public final Object onResult(PendingTask event) {
        PendingTask response = event;
        // Because the check short-circuits, the result is read only on Oreo or later, and there it
        // must be an Integer.
        if (!AndroidVersions.isOreoOrLater() || ((Integer) response.getResult()).intValue() != 402) {
            return response;
        }
        Intent intent2 = this.intent;
        boolean allowRetry2 = this.allowRetry;
        return PushMessageReceiver.startService(this.context, intent2, allowRetry2).continueWith(Runnable::run, new IndexedCallback(14));
    }
}
