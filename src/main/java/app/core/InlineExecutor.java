/*
 * Executor type whose execute and toString both raise NullPointerException via throw null whenever
 * called.
 */
package app.core;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

public final class InlineExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
