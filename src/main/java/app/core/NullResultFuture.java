package app.core;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Signals completion only; any value handed to set() is dropped.
 */
public final class NullResultFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public final boolean setException(Throwable th) {
        throw null;
    }

    // Always completes with null, whatever value is given.
    @Override
    public final boolean set(V v) {
        return super.set(null);
    }
}
