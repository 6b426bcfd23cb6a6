package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encodes a time zone as its plain zone id string and decodes it back through fromId.
 */
public final class TimeZoneSerializer implements KSerializer {
    /**
     * The descriptor is a string primitive named "TimeZone", matching the encoded form.
     */
    public static final TypeDescriptor DESCRIPTOR = kotlinx.serialization.descriptors.a.a("TimeZone", PrimitiveKindType.StringType.INSTANCE);
    public static final TimeZoneSerializer INSTANCE = new TimeZoneSerializer();

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        TimeZoneWrapper.Companion companion = TimeZoneWrapper.Companion;
        String decodeString = decoder.decodeString();
        companion.getClass();
        return TimeZoneWrapper.Companion.fromId(decodeString);
    }

    @Override
    public final SerialTypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(SerialEncoder encoder, Object obj) {
        TimeZoneWrapper value = (TimeZoneWrapper) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        String id = value.zoneId.getId();
        Intrinsics.checkNotNullExpressionValue(id, "zoneId.id");
        encoder.encodeString(id);
    }
}
