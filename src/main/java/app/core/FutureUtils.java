/*
 * Creates a FutureChain and sets its completer's value before returning it as the future.
 */
package app.core;

/** Futures already completed with a value. */
public final class FutureUtils {
    public static <V> ListenableExecutorFuture<V> immediate(V value) {
        FutureChain<V> future = new FutureChain<>();
        future.completer.set(value);
        return future;
    }
}
