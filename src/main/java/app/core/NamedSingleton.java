package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for singleton markers whose text form is the Kotlin simple class name, such as "Blank" or
 * "Empty", and whose hash is that name's hash. equals is not overridden, so comparison is by
 * identity, which fits the single INSTANCE of each subclass.
 */
public abstract class NamedSingleton {

    public static final class Blank extends NamedSingleton {
        public static final Blank INSTANCE = new Blank();
    }

    public static final class Empty extends NamedSingleton {
        public static final Empty INSTANCE = new Empty();
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        // Classes without a simple name, such as anonymous subclasses, are rejected by this check.
        Intrinsics.checkNotNull(simpleName);
        return simpleName;
    }
}
