/*
 * Adapts a scheduled future to a coroutine DisposableHandle, so disposing the handle cancels the
 * scheduled task.
 */
package app.core;

import kotlinx.coroutines.DisposableHandle;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements DisposableHandle {
    public final Future<?> future;

    public DisposableFutureHandle(final ScheduledFuture<?> future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        // Passing false cancels without interrupting a task that has already started running.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisposableFutureHandle[" + this.future + "]");
        return sb.toString();
    }

}
