package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializable record of four required string fields.
 */
@Serializable2
public final class RecipientKeys {
    public static final RecipientKeysCompanion Companion = new RecipientKeysCompanion();
    public final String alg;
    public final String enc;
    public final String recipients;
    public final String typ;

    // Used by the serializer; all four properties must have been read.
    public RecipientKeys(int seenFields, String alg, String enc, String recipients, String typ) {
        // 0xf (15) means all four fields were read. For example, seenFields 11 (0b1011) is missing
        // bit 4, so recipients is absent.
        if (15 != (seenFields & 0xf)) {
            SerializationErrors.throwMissingFields(seenFields, 15, RecipientKeysSerializer.descriptor);
            throw null;
        }
        this.alg = alg;
        this.enc = enc;
        this.recipients = recipients;
        this.typ = typ;
    }

    /**
     * Only alg and recipients vary; enc and typ are fixed to the constants below.
     */
    public RecipientKeys(String alg, String recipients) {
        this.alg = alg;
        this.enc = "chacha20poly1305_ietf";
        this.recipients = recipients;
        this.typ = "JWM/1.0";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecipientKeys)) {
            return false;
        }
        RecipientKeys keys = (RecipientKeys) other;
        String alg = keys.alg;
        if (!Intrinsics.areEqual(this.alg, alg)) {
            return false;
        }
        if (!Intrinsics.areEqual(enc, keys.enc)) {
            return false;
        }
        if (!Intrinsics.areEqual(recipients, keys.recipients)) {
            return false;
        }
        return Intrinsics.areEqual(typ, keys.typ);
    }

    @Override
    public final int hashCode() {
        // alg and typ must be non-null, or hashCode throws NullPointerException.
        int result = alg.hashCode() * 31;
        int result2 = HashUtils.combine(enc, result, 31);
        int result3 = HashUtils.combine(recipients, result2, 31);
        return typ.hashCode() + result3;
    }

    @Override
    public final String toString() {
        // The label matches the serial name rather than the class name.
        return ProtoRegistry.close(new StringBuilder("RecipientKeysData(alg=").append(alg).append(", enc=").append(enc).append(", recipients=").append(recipients).append(", typ="), typ, ')');
    }

    public static final class RecipientKeysSerializer implements GeneratedSerializer {
        public static final RecipientKeysSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            RecipientKeysSerializer serializer = new RecipientKeysSerializer();
            instance = serializer;
            // The serial name and element names form the wire format, and their order fixes
            // indices 0 to 3.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.RecipientKeysData", serializer, 4);
            serialDescriptor.addElement("alg", false);
            serialDescriptor.addElement("enc", false);
            serialDescriptor.addElement("recipients", false);
            serialDescriptor.addElement("typ", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.instance;
            // One string serializer per element, in descriptor order.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            boolean reading = true;
            String alg = null;
            String enc = null;
            String recipients = null;
            String typ = null;
            int seenFields = 0;

            while (reading) {
                int index = input.decodeElementIndex(desc);
                // -1 signals the end of the object.
                if (index == -1) {
                    reading = false;
                    continue;
                }

                String value;
                if (index == 0) {
                    value = input.decodeStringElement(desc, 0);
                    seenFields |= 1;
                    alg = value;
                    continue;
                }

                if (index == 1) {
                    value = input.decodeStringElement(desc, 1);
                    seenFields |= 2;
                    enc = value;
                    continue;
                }

                if (index == 2) {
                    value = input.decodeStringElement(desc, 2);
                    seenFields |= 4;
                    recipients = value;
                    continue;
                }

                // Any index above 3 is rejected with UnknownFieldException. A repeated key keeps
                // the last value.
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }

                value = input.decodeStringElement(desc, 3);
                seenFields |= 8;
                typ = value;
            }

            input.endStructure(desc);
            // The constructor throws if any of the four bits is unset.
            return new RecipientKeys(seenFields, alg, enc, recipients, typ);
        }

        @Override
        public final void serialize(SerialEncoder encoder, Object value) {
            RecipientKeys keys = (RecipientKeys) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(keys, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeOutput output = encoder.beginStructure(desc);
            RecipientKeysCompanion companion = RecipientKeys.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Fields are written in index order to match the descriptor.
            output.encodeStringElement(0, keys.alg, desc);
            output.encodeStringElement(1, keys.enc, desc);
            output.encodeStringElement(2, keys.recipients, desc);
            output.encodeStringElement(3, keys.typ, desc);
            output.endStructure(desc);
        }

        @Override
        public final TypeDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }
    }


    public static final class RecipientKeysCompanion {
        public final KSerializer<RecipientKeys> serializer() {
            return RecipientKeysSerializer.instance;
        }
    }
}
