/*
 * Caches a serializer result per class and per list of type arguments, computing missing ones with
 * the factory given at construction. build looks up a per-class entry and takes the parameterized
 * cache behind its soft reference, creating a new one if the reference is empty. It then keys a
 * concurrent map by the wrapped type arguments. Each entry holds a Result with either the
 * factory's value or its failure, so later calls with the same class and arguments reuse it and a
 * failing factory is not called again.
 */
package app.core;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;

import kotlinx.serialization.internal.ClassValueParametrizedCache$get_gIAlu_s$$inlined$getOrSet$1;

public final class ParametrizedSerializerCache<T> implements ResultBuilder<T> {
    public final TwoArgFunction<Matchable<Object>, List<? extends ConversionInfo>, TypeSerializer<T>> factory;
    public final ClassValueCache<ParameterizedCache<T>> cache;

    public ParametrizedSerializerCache(TwoArgFunction<? super Matchable<Object>, ? super List<? extends ConversionInfo>, ? extends TypeSerializer<T>> compute) {
        NullChecks.checkParameter(compute, "compute");
        this.factory = (TwoArgFunction<Matchable<Object>, List<? extends ConversionInfo>, TypeSerializer<T>>) (TwoArgFunction) compute;
        this.cache = new ClassValueCache<>();
    }

    @Override
    public final Object build(Matchable matchable, ArrayList list) {
        Object cached = this.cache.get(ViewBindings.javaClassOf(matchable));
        NullChecks.checkExpression(cached, "get(key)");
        SoftReferenceCache softReferenceCache = (SoftReferenceCache) cached;
        Object current = softReferenceCache.reference.get();
        // A cleared soft reference falls back to getOrSet with a fresh cache, so entries for that
        // class can be computed again after memory pressure.
        ParameterizedCache parameterizedCache = (ParameterizedCache) (current == null ? softReferenceCache.getOrSet(new ClassValueParametrizedCache$get_gIAlu_s$$inlined$getOrSet$1()) : current);
        // The key list is sized from the argument list, or 10 if no size is available.
        ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (ConversionInfo conversionInfo : (ArrayList<ConversionInfo>) list) {
            // Wrapping each argument in a TypeArgumentKey makes the list a map key compared
            // element by element through ArrayList equality.
            arrayList.add(new TypeArgumentKey(conversionInfo));
        }
        ConcurrentHashMap concurrentHashMap = parameterizedCache.entries;
        Object obj = concurrentHashMap.get(arrayList);
        if (obj == null) {
            Object value;
            try {
                // Exceptions from the factory are captured rather than thrown, so a failure is
                // stored just like a success.
                value = (TypeSerializer<T>) this.factory.invoke(matchable, list);
            } catch (Throwable th) {
                value = ViewBindings.createFailure(th);
            }
            obj = new Result<>(value);
            // Two threads may both compute a value. putIfAbsent keeps the first stored Result and
            // the later caller adopts it, so every caller sees one Result per key.
            Object putIfAbsent = concurrentHashMap.putIfAbsent(arrayList, obj);
            if (putIfAbsent != null) {
                obj = putIfAbsent;
            }
        }
        return ((Result) obj).b();
    }
}
