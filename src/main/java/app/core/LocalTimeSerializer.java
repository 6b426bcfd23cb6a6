/*
 * Serializes kotlinx.datetime.LocalTime as a plain string. serialize writes the value's toString
 * form; deserialize reads a string and parses it with java.time.LocalTime.parse, which accepts ISO
 * times such as "09:30" or "09:30:15.5". A parse failure is rethrown as DateTimeFormatException,
 * so callers see the kotlinx exception type rather than the java.time one.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;


import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import kotlinx.datetime.DateTimeFormatException;

public final class LocalTimeSerializer implements KSerializer {
    /**
     * Declared before INSTANCE, so the descriptor exists by the time the singleton is created
     * during class initialization.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("LocalTime", PrimitiveKind.STRING.INSTANCE);
    public static final LocalTimeSerializer INSTANCE = new LocalTimeSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.datetime.LocalTime.Companion companion = kotlinx.datetime.LocalTime.Companion;
        String isoString = decoder.decodeString();
        companion.getClass();
        Intrinsics.checkNotNullParameter(isoString, "isoString");
        try {
            // Hours need two digits, so "9:30" throws DateTimeParseException here while "09:30"
            // parses.
            LocalTime local = LocalTime.parse(isoString);
            return new kotlinx.datetime.LocalTime(local);
        } catch (DateTimeParseException e) {
            throw new DateTimeFormatException(e);
        }
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder serialEncoder, Object value) {
        // A value of any other type throws ClassCastException before the null checks run.
        kotlinx.datetime.LocalTime fragmentTagKey = (kotlinx.datetime.LocalTime) value;
        Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
        Intrinsics.checkNotNullParameter(fragmentTagKey, "value");
        serialEncoder.encodeString(fragmentTagKey.toString());
    }
}
