/*
 * Serializes kotlinx.datetime instants as ISO-8601 strings. Encoding writes the instant's
 * toString. Decoding parses through java.time OffsetDateTime after completing an offset that has
 * only an hour part. The single INSTANCE and the static descriptor are shared by all callers.
 */
package app.core;

import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

import kotlinx.datetime.DateTimeFormatException;

public final class InstantSerializer implements KSerializer {
    public static final InstantSerializer INSTANCE = new InstantSerializer();

    /**
     * The descriptor marks the value as a primitive string named Instant, so formats encode it as
     * plain text.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final kotlinx.datetime.Instant deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        kotlinx.datetime.Instant.Companion companion = kotlinx.datetime.Instant.Companion;
        String str = decoder.decodeString();
        companion.getClass();
        Intrinsics.checkNotNullParameter(str, "isoString");
        Instant date;
        try {
            // The search for 'T' ignores case, so a lowercase separator also enables the offset
            // fix. Strings with no separator go to the parser unchanged.
            int tIndex = StringsKt.indexOf(str, 'T', 0, true);
            if (tIndex != -1) {
                String string = str;
                // Position of the last '+' or '-', or -1 if there is none.
                int timezoneIndex = -1;
                int prev = -1;
                for (int ii = str.length() - 1; ii >= 0; ii = prev) {
                    prev  = ii - 1;
                    char c = str.charAt(ii);
                    if (c == '+' || c == '-') {
                        timezoneIndex = ii;
                        break;
                    }
                }

                // An offset without a minutes part gets ":00" appended.
                if (timezoneIndex >= tIndex) {
                    // This branch is reached only when the rightmost sign lies after the
                    // separator. A sign inside the date part, as with a 'Z' suffix, leaves the
                    // text unchanged. For example, an offset of +05 becomes +05:00.
                    int charPos = StringsKt.indexOf(str, ':', timezoneIndex, false);
                    if (charPos == -1) {
                        string = str + ":00";
                    }
                }
                else {
                    string = str;
                }
            
                str = string;
            }

            // OffsetDateTime.parse requires an offset, so text without one fails here. Any
            // DateTimeParseException is rethrown as DateTimeFormatException.
            OffsetDateTime offset = OffsetDateTime.parse(str);
            date = offset.toInstant();
            Intrinsics.checkNotNullExpressionValue(date, "parse(fixOffsetRepresent\u2026n(isoString)).toInstant()");
            return new kotlinx.datetime.Instant(date);
        } catch (DateTimeParseException e) {
            throw new DateTimeFormatException(e);
        }
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        kotlinx.datetime.Instant instant = (kotlinx.datetime.Instant)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(instant, "value");
        // Instant.toString produces ISO-8601 text in UTC, which deserialize accepts back.
        encoder.encodeString(instant.toString());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return InstantSerializer.descriptor;
    }
}
