package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer instance = new UShortSerializer();

    public static final LongConverterScope descriptor = ViewExtensions
            .createDescriptor("kotlin.UShort", PrimitiveKind.SHORT);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The value travels as its raw 16 bits in a signed short, so 65535 goes over the wire as
        // -1. No range conversion happens here.
        short value = decoder.decodeInline(descriptor).decodeShort();
        return new UnsignedShort(value);
    }

    @Override
    public final void serialize(SerialEncoder encoder, Object value) {
        short v = ((UnsignedShort) value).value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(descriptor).encodeShort(v);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
