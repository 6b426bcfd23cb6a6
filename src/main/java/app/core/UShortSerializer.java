/*
 * Serializes UnsignedShort as an inline value, using a descriptor named "kotlin.UShort" over the
 * built-in short serializer. The wrapped short is written and read without change, so the 16-bit
 * pattern survives a round trip; for example, a field holding -1 comes back as -1. The class uses
 * one shared instance and a static descriptor.
 */
package app.core;

import kotlinx.serialization.internal.InlineClassDescriptorKt;
import kotlinx.serialization.internal.ShortSerializer;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer instance = new UShortSerializer();

    public static final SerialDescriptor descriptor = InlineClassDescriptorKt
            .InlinePrimitiveDescriptor("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        short value = decoder.decodeInline(descriptor).decodeShort();
        return new UnsignedShort(value);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast runs before the encoder check, so a value that is not an UnsignedShort fails
        // with ClassCastException first.
        short v = ((UnsignedShort) value).value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(descriptor).encodeShort(v);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
