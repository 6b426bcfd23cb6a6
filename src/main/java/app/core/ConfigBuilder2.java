/*
 * Wraps one annotation type and its encoding parameters in a fresh single-entry map, which callers
 * use as descriptor properties.
 */
package app.core;

import java.util.HashMap;

/** Builds the properties of a field descriptor: the annotation type mapped to its values. */
public final class ConfigBuilder2 {
    public static HashMap withProperty(Class<?> annotationType, EncodingParams params) {
        HashMap properties = new HashMap();
        properties.put(annotationType, params);
        return properties;
    }
}
