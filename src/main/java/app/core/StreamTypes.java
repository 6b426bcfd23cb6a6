/*
 * Holds a fixed, insertion-ordered set whose only entry is the Kotlin class for InputStream, built
 * once when the class loads.
 */
package app.core;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class StreamTypes {
    public static final Set<KClass<?>> matchers;

    static {
        KClass[] types = {Reflection.getOrCreateKotlinClass(InputStream.class)};
        // mapCapacity(1) sizes the set for its single entry.
        LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(1));
        CollectionsKt.addAll(set, types);
        matchers = set;
    }
}
