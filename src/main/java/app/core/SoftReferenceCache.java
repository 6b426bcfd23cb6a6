/*
 * Computes a value lazily and keeps it behind a soft reference, so the garbage collector may
 * reclaim it and the next getOrCompute call computes it again.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import java.lang.ref.SoftReference;

public final class SoftReferenceCache<T> {
    public volatile SoftReference<T> cached = new SoftReference<>(null);

    /**
     * Synchronization makes concurrent misses compute once; a null result is recomputed on every
     * call.
     */
    public final synchronized T getOrCompute(Function0<? extends T> function0) {
        T computed;
        T current = this.cached.get();
        if (current != null) {
            return current;
        }
        computed = function0.invoke();
        this.cached = new SoftReference<>(computed);
        return computed;
    }
}
