/*
 * Adapts an Android Handler to Executor by posting each command to the handler's queue. A refused
 * post becomes a RejectedExecutionException.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class PostingHandlerExecutor implements Executor {
    public final Handler handler;

    public PostingHandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Fails fast with a NullPointerException on a null command, before anything is posted.
        command.getClass();
        Handler handler = this.handler;
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
