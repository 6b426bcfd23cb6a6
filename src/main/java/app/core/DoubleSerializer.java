/*
 * Serializes a Double as a primitive double through kotlinx.serialization, using one shared
 * serializer instance and one descriptor named kotlin.Double.
 */
package app.core;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    /**
     * The descriptor is static, so getDescriptor returns the same object on every call.
     */
    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Double.valueOf(decoder.decodeDouble());
    }

    @Override 
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder serialEncoder, Object obj) {
        // Any Number is accepted and widened with doubleValue, so an Integer such as 3 encodes as
        // 3.0; a null value fails here before the encoder check.
        double doubleValue = ((Number) obj).doubleValue();
        Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
        serialEncoder.encodeDouble(doubleValue);
    }
}
