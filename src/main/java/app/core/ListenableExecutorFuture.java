package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that also takes listeners, each paired with the executor it runs on.
 */
public interface ListenableExecutorFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
