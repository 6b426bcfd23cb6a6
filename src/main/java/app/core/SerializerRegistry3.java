/*
 * Builder-style interface that registers an ObjectEncoder for a class and returns the registry's
 * own type, so calls can be chained.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;

public interface SerializerRegistry3<T extends SerializerRegistry3<T>> {
    <U> T registerEncoder(Class<U> cls, ObjectEncoder<? super U> encoder);
}
