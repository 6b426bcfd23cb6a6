/*
 * Value pair of an encrypted key string and a RecipientHeader, serialized by kotlinx.serialization
 * through the nested Serializer under the element names encrypted_key and header. deserialize
 * records in a bit mask which elements it read and passes the mask to the mask-taking constructor,
 * which rejects the data unless both were seen. The two-argument constructor performs no check.
 * Companion.serializer returns the shared Serializer.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class RecipientKey {

    public static final Companion Companion = new Companion();

    public final String encryptedKey;
    public final RecipientHeader header;

    /**
     * seen comes from deserialize, with bit 0 for encrypted_key and bit 1 for header. For example,
     * a payload holding only encrypted_key gives seen 1, and 1 & 3 is 1, not 3, so the
     * missing-field exception is thrown for header. An element present with a null value still
     * sets its bit.
     */
    public RecipientKey(int seen, String encryptedKey, RecipientHeader header) {
        // Both fields are required: bits 0 and 1 of the mask must be set
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, RecipientKey.Serializer.descriptor);
            // The helper call above always throws, so this line only ends the branch for the
            // compiler.
            throw null;
        }
        this.encryptedKey = encryptedKey;
        this.header = header;
    }

    public RecipientKey(String encryptedKey, RecipientHeader header) {
        this.encryptedKey = encryptedKey;
        this.header = header;
    }

    /**
     * Both fields are compared with Intrinsics.areEqual, so two null keys or two null headers
     * count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecipientKey)) {
            return false;
        } else {
            RecipientKey key = (RecipientKey)other;
            if (!Intrinsics.areEqual(this.encryptedKey, key.encryptedKey)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.header, key.header)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        String key = this.encryptedKey;
        int headerHash = 0;
        // The result is 31 * keyHash + headerHash, with a null field contributing 0. For example,
        // a null key and a null header give 0.
        int result = (key != null ? key.hashCode() : 0) * 31;

        RecipientHeader recipientHeader = this.header;
        if (recipientHeader != null) {
            headerHash = recipientHeader.hashCode();
        }

        return result + headerHash;
    }

    @Override
    public final String toString() {
        return "RecipientKey(encryptedKey=" + this.encryptedKey + ", header=" + this.header + ")";
    }

    public static final class Serializer implements GeneratedSerializer<RecipientKey> {
        public static final Serializer INSTANCE = new Serializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        /**
         * The order must match the descriptor's element indices: 0 for the key and 1 for the
         * header. Both serializers are nullable, so either value may decode to null.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(RecipientHeader.RecipientHeaderSerializer.instance)
            };
        }

        /**
         * The loop reads element indices until the decoder returns -1. Each index decodes its
         * element and sets its bit in identifier. Any other index throws UnknownFieldException.
         */
        @Override
        public final RecipientKey deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor1 = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(descriptor1);
            decoder2.decodeSequentially();

            int identifier = 0;
            Object encryptedKey = null;
            Object header = null;

            boolean donotStop = true;

            while (donotStop) {
                int index = decoder2.decodeElementIndex(descriptor1);

                switch (index) {
                    case -1 -> donotStop = false;
                    case 0 -> {
                        // The earlier value is passed in, so a repeated element replaces the first
                        // one and sets the same bit again.
                        encryptedKey = decoder2.decodeNullableSerializableElement(descriptor1, 0, StringSerializer.INSTANCE, encryptedKey);
                        identifier |= 1;
                    }
                    case 1 -> {
                        header = decoder2.decodeNullableSerializableElement(descriptor1, 1, RecipientHeader.RecipientHeaderSerializer.instance, header);
                        identifier |= 2;
                    }
                    default -> throw new UnknownFieldException(index);
                }
            }

            decoder2.endStructure(descriptor1);
            // The mask is checked in the constructor, after endStructure has run.
            return new RecipientKey(identifier, (String) encryptedKey, (RecipientHeader) header);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Both elements are always written in index order, and null values are included, so
         * deserialize reads back the same pair with both bits set.
         */
        @Override
        public final void serialize(Encoder encoder, RecipientKey instance) {
            RecipientKey value = instance;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, value.encryptedKey);
            output.encodeNullableSerializableElement(serialDesc, 1, RecipientHeader.RecipientHeaderSerializer.instance, value.header);
            output.endStructure(serialDesc);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // RecipientKey has no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Formats see this serial name and the element names below, not the Java class or
            // field names. Renaming any of them changes the encoded form. Passing false to
            // addElement marks both elements as required.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.RecipientKey", INSTANCE, 2);
            serialDescriptor.addElement("encrypted_key", false);
            serialDescriptor.addElement("header", false);
            descriptor = serialDescriptor;
        }
    }

    /**
     * Allows callers to get the serializer through RecipientKey.Companion.serializer() without
     * naming the nested class.
     */
    public static final class Companion {
        public final KSerializer<RecipientKey> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
