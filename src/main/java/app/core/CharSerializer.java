/*
 * Singleton kotlinx.serialization serializer for a single character, described as primitive kind
 * CHAR under the serial name "kotlin.Char", which writes and reads it through the encoder's and
 * decoder's char methods.
 */
package app.core;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveSerialDescriptor descriptor;

    static {
        PrimitiveSerialDescriptor primitiveDescriptor;
        PrimitiveKind kind = PrimitiveKind.CHAR.INSTANCE;
        primitiveDescriptor = new PrimitiveSerialDescriptor("kotlin.Char", kind);
        descriptor = primitiveDescriptor;
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void serialize(Encoder encoder, Object value) {
        // The value must be a non-null Character; it is cast and unboxed before the encoder is
        // checked.
        char charValue = (Character) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeChar(charValue);
    }

    public Character deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The decoded primitive char is boxed because the serializer hands back object values.
        return Character.valueOf(decoder.decodeChar());
    }
}
