package app.core;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;

import j$.time.ZoneId;

/**
 * Serialized through FixedOffsetZoneSerializer, which Companion.serializer also returns.
 */
@SerializedWith(with = FixedOffsetZoneSerializer.class)
public final class SerializableZoneId extends TimeZoneValue {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer<SerializableZoneId> serializer() {
            return FixedOffsetZoneSerializer.INSTANCE;
        }
    }

    public SerializableZoneId(UtcOffsetValue offset) {
        // Uses the offset's own zoneOffset as the zone, after the null check.
        super(checkedZoneId(offset.zoneOffset));
    }

    public SerializableZoneId(UtcOffsetValue offset, ZoneId zoneId) {
        super(checkedZoneId(zoneId));
    }

    // Rejects a null zone id before the superclass constructor runs.
    private static ZoneId checkedZoneId(ZoneId zoneId) {
        Intrinsics.checkNotNullParameter(zoneId, "zoneId");
        return zoneId;
    }
}
