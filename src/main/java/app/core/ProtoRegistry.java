/*
 * Two static helpers: one makes a read-only snapshot of a property map, the other appends the
 * closing part of a built string.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Freezes the properties of a field descriptor. */
public final class ProtoRegistry {
    public static Map register(HashMap properties) {
        // Copies first, so later changes to the passed map do not show through the returned view.
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** Ends a generated toString: appends the last value and the closing character. */
    public static String finish(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
