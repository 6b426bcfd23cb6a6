/*
 * Time zone built either from a UtcOffset, converted to a ZoneOffset by its total seconds, or from
 * a ZoneId passed in. Both constructors null-check the zone before handing it to TimeZone, and
 * serialization goes through the fixed-offset serializer.
 */
package app.core;

import kotlinx.datetime.TimeZone;
import kotlinx.datetime.UtcOffset;
import kotlinx.datetime.serializers.FixedOffsetTimeZoneSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;
import java.time.ZoneOffset;

/**
 * Serialized through FixedOffsetTimeZoneSerializer, which Companion.serializer also returns.
 */
@Serializable(with = FixedOffsetTimeZoneSerializer.class)
public final class SerializableZoneId extends TimeZone {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Returns the shared serializer instance, cast to this type.
         */
        public final KSerializer<SerializableZoneId> serializer() {
            return (KSerializer) FixedOffsetTimeZoneSerializer.INSTANCE;
        }
    }

    public SerializableZoneId(UtcOffset offset) {
        // For example, an offset of 3600 total seconds becomes the ZoneOffset +01:00.
        super(checkedZoneId(ZoneOffset.ofTotalSeconds(offset.getTotalSeconds())));
    }

    public SerializableZoneId(UtcOffset offset, ZoneId zoneId) {
        super(checkedZoneId(zoneId));
    }

    // Rejects a null zone id before the superclass constructor runs.
    private static ZoneId checkedZoneId(ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        return zoneId;
    }
}
