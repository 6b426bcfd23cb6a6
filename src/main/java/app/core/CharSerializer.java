package app.core;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor descriptor;

    static {
        PrimitiveDescriptor primitiveDescriptor;
        SerialDescriptor2 kind = SerialDescriptor2.CharKind.INSTANCE;
        // Uses the serial name "kotlin.Char" with the char kind.
        primitiveDescriptor = new PrimitiveDescriptor("kotlin.Char", kind);
        descriptor = primitiveDescriptor;
    }

    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(SerialEncoder encoder, Object value) {
        // value must be a Character. Another type throws ClassCastException and null throws
        // NullPointerException on unboxing.
        char charValue = (Character) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeChar(charValue);
    }

    public Character deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }
}
