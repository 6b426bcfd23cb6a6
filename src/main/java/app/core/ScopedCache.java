/*
 * Lookup over a map held in a volatile field: get casts the current object to Map and returns that
 * map's entry for a non-null key.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;


public final class ScopedCache<K, V> {
    private volatile Object current = kotlin.collections.d.S0();

    static {
        AtomicReferenceFieldUpdater.newUpdater(ScopedCache.class, Object.class, "current");
    }

    public final Object get(DataMatrixWriter key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Each call reads the volatile field once, so the lookup uses the latest map reference
        // written to current.
        return ((Map) this.current).get(key);
    }
}
