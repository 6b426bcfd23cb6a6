package app.core;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.encoding.Decoder;

import kotlin.jvm.internal.Intrinsics;

import j$.time.Instant;
import j$.time.OffsetDateTime;
import j$.time.format.DateTimeParseException;

import kotlinx.datetime.DateTimeFormatException;

public final class InstantSerializer implements KSerializer {
    public static final InstantSerializer INSTANCE = new InstantSerializer();

    /**
     * Instants are encoded as a single primitive string.
     */
    public static final PrimitiveDescriptor descriptor = kotlinx.serialization.descriptors.a.a("Instant", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Clock4 deserialize(final Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Clock4.Companion companion = Clock4.Companion;
        String str = decoder.m();
        companion.getClass();
        Intrinsics.checkNotNullParameter(str, "isoString");
        Instant date;
        try {
            // Offset fixing runs only when a 'T' separator is found.
            int tIndex = kotlin.text.a.S(str, 'T', 0, true, 2);
            if (tIndex != -1) {
                String string = str;
                // Position of the last '+' or '-', or -1 if there is none.
                int timezoneIndex = -1;
                int prev = -1;
                // Scans backwards, so the offset sign nearest the end is found first.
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
                    int charPos = kotlin.text.a.S(str, ':', timezoneIndex, false, 4);
                    if (charPos == -1) {
                        string = str + ":00";
                    }
                }
                else {
                    string = str;
                }
            
                str = string;
            }

            // OffsetDateTime requires an offset. A parse failure is rethrown at 277 as
            // DateTimeFormatException.
            OffsetDateTime offset = OffsetDateTime.parse(str);
            date = offset.toInstant();
            Intrinsics.checkNotNullExpressionValue(date, "parse(fixOffsetRepresent\u2026n(isoString)).toInstant()");
            return new Clock4(date);
        } catch (DateTimeParseException e) {
            throw new DateTimeFormatException(e);
        }
    }

    @Override
    public final void serialize(final SerialEncoder encoder, final Object value) {
        Clock4 instant = (Clock4)value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(instant, "value");
        encoder.encodeString(instant.toString());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return InstantSerializer.descriptor;
    }
}
