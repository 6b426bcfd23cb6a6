package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

import kotlin.jvm.internal.Intrinsics;

import j$.time.LocalTime;
import j$.time.format.DateTimeParseException;

import kotlinx.datetime.DateTimeFormatException;

/**
 * Stores a time as its string form, so serialize and deserialize must agree on the format.
 */
public final class LocalTimeSerializer implements KSerializer {
    public static final SerialDescriptorImpl descriptor = kotlinx.serialization.descriptors.a.a("LocalTime", PrimitiveKind.STRING.INSTANCE);
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        FragmentTagKey.Companion companion = FragmentTagKey.Companion;
        String isoString = decoder.decodeString();
        companion.getClass();
        Intrinsics.checkNotNullParameter(isoString, "isoString");
        try {
            // Expects ISO-8601 local time text, such as "14:30" or "14:30:15".
            LocalTime local = LocalTime.parse(isoString);
            return new FragmentTagKey(local);
        } catch (DateTimeParseException e) {
            // Parse errors are rethrown as DateTimeFormatException, so callers catch a single
            // type.
            throw new DateTimeFormatException(e);
        }
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(SerialEncoder serialEncoder, Object value) {
        FragmentTagKey fragmentTagKey = (FragmentTagKey) value;
        Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
        Intrinsics.checkNotNullParameter(fragmentTagKey, "value");
        // Relies on toString giving text that the parse above accepts.
        serialEncoder.encodeString(fragmentTagKey.toString());
    }
}
