/*
 * Serializable model holding a numeric id and a number string, paired with a serializer that
 * writes both as elements 0 and 1 and rebuilds them on decode. The decoder records each element it
 * reads as a bit in a mask, and the constructor refuses any result missing either bit. The
 * Companion hands out the single serializer instance.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;



import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class IMSISModel {
    public static final Companion Companion = new Companion();

    public final long id;
    /**
     * Element 1 and required on decode, so a decoded instance always had it read.
     */
    public final String number;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IMSISModel(id=");
        sb.append(this.id);
        sb.append(", number=");
        return sb.append(this.number).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IMSISModel)) {
            return false;
        }
        IMSISModel other = (IMSISModel) obj;
        return this.id == other.id && Intrinsics.areEqual(this.number, other.number);
    }

    public final int hashCode() {
        long id = this.id;
        // The long is folded to int by XOR with its upper half, multiplied by 31 and added to the
        // number's hash; id 1 and number "7" give 1 * 31 + 55 = 86.
        return this.number.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    /**
     * Used by deserialize: seen carries bit 1 for id and bit 2 for number, and both must be set;
     * seen 1 alone fails the check and reports the missing field through the descriptor.
     */
    public IMSISModel(int seen, long id, String number) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.descriptor);
            // Reached only if the reporting call returns, so construction can never finish with a
            // missing field.
            throw null;
        }
        this.id = id;
        this.number = number;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block with two required elements, id then number; these indices
         * must match serialize and deserialize.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.mobile.model.esim.IMSISModel", INSTANCE, 2);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("number", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // LongSerializer.INSTANCE handles the long at index 0, and StringSerializer.INSTANCE the string at index 1.
            return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is ignored, so decoding always walks the index loop below.
            input.decodeSequentially();
            long id = 0L;
            String number = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the structure; any index other than 0, 1 or -1 throws
                // UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeLongElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        number = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Unread elements keep their defaults here, 0 and null, but the constructor's mask
            // check rejects them before any field is set.
            return new IMSISModel(seen, id, number);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            IMSISModel model = (IMSISModel) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Both elements are written unconditionally, in descriptor order.
            output.encodeLongElement(desc, 0, model.id);
            output.encodeStringElement(desc, 1, model.number);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<IMSISModel> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
