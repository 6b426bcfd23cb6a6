/*
 * Kotlin Random whose work is done by a per-thread java.util.Random, so threads never share one
 * generator.
 */
package app.core;

import kotlin.random.AbstractPlatformRandom;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomSource extends AbstractPlatformRandom {
    public final RandomThreadLocal randomStorage = new RandomThreadLocal();

    @Override
    public Random getImpl() {
        Object storage = this.randomStorage.get();
        // This check cannot fail, because the thread-local creates a value on first access.
        Intrinsics.checkNotNullExpressionValue(storage, "implStorage.get()");
        return (Random)storage;
    }
}
