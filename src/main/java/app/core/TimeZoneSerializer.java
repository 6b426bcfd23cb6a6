/*
 * Serializes time zones as their string id, declared as a primitive string named TimeZone.
 * serialize writes the zone's id, and deserialize decodes a string and resolves it through
 * TimeZone.of, so only ids that of accepts round-trip.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneSerializer implements KSerializer {
    /**
     * A primitive string kind makes formats write the zone as a bare string such as Europe/Berlin
     * rather than as an object.
     */
    public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("TimeZone", PrimitiveKind.STRING.INSTANCE);
    public static final TimeZoneSerializer INSTANCE = new TimeZoneSerializer();

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.datetime.TimeZone.Companion companion = kotlinx.datetime.TimeZone.Companion;
        String decodeString = decoder.decodeString();
        companion.getClass();
        // An unknown id makes of throw, and that exception reaches the caller of deserialize.
        return kotlinx.datetime.TimeZone.Companion.of(decodeString);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // A value that is not a TimeZone fails this cast before the null checks run.
        kotlinx.datetime.TimeZone value = (kotlinx.datetime.TimeZone) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        String id = value.getId();
        Intrinsics.checkNotNullExpressionValue(id, "zoneId.id");
        encoder.encodeString(id);
    }
}
