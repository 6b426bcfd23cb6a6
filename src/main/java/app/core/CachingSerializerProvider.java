/*
 * Returns a serializer for a Kotlin class. It computes each one once per Java class with the
 * supplied function and caches the wrapped result in a concurrent map. Lookups from several
 * threads share the map without locking.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import j$.util.concurrent.ConcurrentHashMap;

import app.core.cw2;
import app.core.kn1;
import app.core.vp;
import app.core.wm1;
import app.core.y01;

public final class CachingSerializerProvider<T> implements cw2<T> {
    public final ConcurrentHashMap<Class<?>, vp<T>> classCache;
    public final y01<wm1<?>, kn1<T>> serializerCache;

    public CachingSerializerProvider(y01<? super wm1<?>, ? extends kn1<T>> compute) {
        Intrinsics.checkNotNullParameter(compute, "compute");
        this.serializerCache = (y01<wm1<?>, kn1<T>>) (y01) compute;
        this.classCache = new ConcurrentHashMap<>();
    }

    @Override
    public final kn1<T> a(wm1<Object> kClass) {
        ConcurrentHashMap cache = this.classCache;
        Class type = ViewBindings.P(kClass);
        Object entry = cache.get(type);
        if (entry == null) {
            entry = new vp<>(this.serializerCache.invoke(kClass));
            // If another thread stored an entry for the same class first, that entry wins and the
            // one just built is dropped, so every caller gets the same cached value. The compute
            // function may still run more than once for one class.
            Object existing = cache.putIfAbsent(type, entry);
            if (existing != null) {
                entry = existing;
            }
        }
        return ((vp) entry).a;
    }
}
