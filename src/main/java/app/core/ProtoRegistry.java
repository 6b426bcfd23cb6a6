package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Freezes the properties of a field descriptor. */
public final class ProtoRegistry {
    public static Map register(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }
}
