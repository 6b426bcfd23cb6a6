package app.core;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DoubleKind.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Double.valueOf(decoder.decodeDouble());
    }

    @Override // app.core.KSerializer
    public final TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(SerialEncoder serialEncoder, Object obj) {
        // Unboxing runs before the encoder check, so a null value throws NullPointerException
        // first. Any Number is accepted and widened to double.
        double doubleValue = ((Number) obj).doubleValue();
        Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
        serialEncoder.encodeDouble(doubleValue);
    }
}
