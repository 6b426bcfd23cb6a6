/*
 * Redeclares Guava's ListenableFuture.addListener, which runs the listener on the given executor
 * once the future completes.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableExecutorFuture<V> extends ListenableFuture<V> {
    void addListener(Runnable listener, Executor executor);
}
