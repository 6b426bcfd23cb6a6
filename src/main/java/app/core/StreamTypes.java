package app.core;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StreamTypes {
    public static final Set<Matchable<?>> matchers;

    static {
        // Holds exactly one entry, the Kotlin class for InputStream.
        Matchable[] types = {ReflectionHelper.getKotlinClass(InputStream.class)};
        // Sized for that single entry, and LinkedHashSet keeps insertion order.
        LinkedHashSet set = new LinkedHashSet<>(Helpers.mapCapacity(1));
        kotlin.collections.b.P1(set, types);
        matchers = set;
    }
}
