/*
 * Encoder that never encodes: every call throws an EncodingException naming the canonical class of
 * the value, and a null value throws NullPointerException instead.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class EncodingFailureEncoder implements ObjectEncoder {
    public static final EncodingFailureEncoder INSTANCE = new EncodingFailureEncoder();

    @Override // app.core.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
