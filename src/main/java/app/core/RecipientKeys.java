/*
 * Serializable value type holding four string properties, alg, enc, recipients and typ, with its
 * kotlinx.serialization serializer and companion. Deserialization reads elements by index, sets
 * one bit per property read, and passes the mask to a constructor that rejects any object missing
 * a property; serialization writes all four in index order. The two-argument constructor fixes enc
 * and typ to constants, and equals and hashCode cover all four properties.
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
public final class RecipientKeys {
    /**
     * Gives access to the shared serializer instance held by RecipientKeysSerializer.
     */
    public static final RecipientKeysCompanion Companion = new RecipientKeysCompanion();
    public final String alg;
    public final String enc;
    public final String recipients;
    public final String typ;

    // Used by the serializer; all four properties must have been read.
    public RecipientKeys(int seenFields, String alg, String enc, String recipients, String typ) {
        // The bits are alg 1, enc 2, recipients 4 and typ 8, and all four low bits must be set:
        // reading alg, enc and typ but not recipients gives 11, which fails against 15.
        if (15 != (seenFields & 0xf)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, RecipientKeysSerializer.descriptor);
            throw null;
        }
        this.alg = alg;
        this.enc = enc;
        this.recipients = recipients;
        this.typ = typ;
    }

    /**
     * Only alg and recipients vary here; enc is fixed to chacha20poly1305_ietf and typ to JWM/1.0.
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
        // Unlike equals, which compares through null-tolerant areEqual, this dereferences every
        // field, so an instance built with a null alg or recipients throws NullPointerException
        // here.
        int result = alg.hashCode() * 31;
        int result2 = (result + enc.hashCode()) * 31;
        int result3 = (result2 + recipients.hashCode()) * 31;
        return typ.hashCode() + result3;
    }

    @Override
    public final String toString() {
        // The printed type name is RecipientKeysData, matching the last segment of the serial name
        // rather than this class's name.
        return new StringBuilder("RecipientKeysData(alg=").append(alg).append(", enc=").append(enc).append(", recipients=").append(recipients).append(", typ=").append(typ).append(')').toString();
    }

    public static final class RecipientKeysSerializer implements GeneratedSerializer {
        public static final RecipientKeysSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            RecipientKeysSerializer serializer = new RecipientKeysSerializer();
            instance = serializer;
            // The element names, in this order, fix the indexes 0 to 3 that deserialize and
            // serialize rely on; false marks none of them optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.RecipientKeysData", serializer, 4);
            serialDescriptor.addElement("alg", false);
            serialDescriptor.addElement("enc", false);
            serialDescriptor.addElement("recipients", false);
            serialDescriptor.addElement("typ", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer per element in descriptor order; no element is nullable.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The result is discarded, so even formats that support sequential decoding go through
            // the index loop below.
            input.decodeSequentially();
            boolean reading = true;
            String alg = null;
            String enc = null;
            String recipients = null;
            String typ = null;
            int seenFields = 0;

            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; a repeated index simply
                // overwrites the earlier value.
                int index = input.decodeElementIndex(desc);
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

                // The descriptor declares only four elements, so any other index raises
                // UnknownFieldException.
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }

                value = input.decodeStringElement(desc, 3);
                seenFields |= 8;
                typ = value;
            }

            input.endStructure(desc);
            // If the input lacked typ, for example, seenFields is 7 and the constructor throws
            // instead of building a partial object.
            return new RecipientKeys(seenFields, alg, enc, recipients, typ);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            RecipientKeys keys = (RecipientKeys) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(keys, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            RecipientKeysCompanion companion = RecipientKeys.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Elements are written in index order, matching the descriptor, and every property is
            // written even when it holds the default enc or typ.
            output.encodeStringElement(desc, 0, keys.alg);
            output.encodeStringElement(desc, 1, keys.enc);
            output.encodeStringElement(desc, 2, keys.recipients);
            output.encodeStringElement(desc, 3, keys.typ);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The type has no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class RecipientKeysCompanion {
        /**
         * Returns the one shared instance created in the serializer's static block.
         */
        public final KSerializer<RecipientKeys> serializer() {
            return RecipientKeysSerializer.instance;
        }
    }
}
