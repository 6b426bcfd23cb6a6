/*
 * kotlinx.serialization serializer for Long values. It declares a primitive LONG descriptor named
 * "kotlin.Long" and encodes and decodes through the long methods of the encoder and decoder.
 */
package app.core;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class LongSerializer implements KSerializer {
    public static final PrimitiveSerialDescriptor descriptor;
    public static final LongSerializer INSTANCE;

    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Returns a boxed Long, because the interface method returns Object.
        return decoder.decodeLong();
    }

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor)descriptor;
    }

    public final void serialize(Encoder encoder, Object value) {
        // Accepts any Number and converts it with longValue, so an Integer 5 encodes as 5L. A
        // non-Number value throws ClassCastException before the encoder null check runs.
        long longValue = ((Number)value).longValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeLong(longValue);
    }

    static {
        // The shared instance and the descriptor are both set once, when the class loads.
        LongSerializer instance = new LongSerializer();
        INSTANCE = instance;
        descriptor = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);
    }
}
