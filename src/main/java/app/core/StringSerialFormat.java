/*
 * Declares encoding an object to a string, and decoding it back, with a given serializer.
 */
package app.core;

import kotlinx.serialization.KSerializer;

public interface StringSerialFormat extends ValueProvider2 {
    String encodeToString(KSerializer serializer, Object obj);

    Object decodeFromString(KSerializer serializer, String str);
}
