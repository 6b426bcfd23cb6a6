/*
 * Immutable response model with three required string fields, did, id and status, plus its
 * kotlinx.serialization serializer. Deserializing reads elements by index in whatever order they
 * arrive and records each one seen in a bit mask. The mask then goes to the constructor, which
 * throws unless all three fields were present. Serializing writes the fields in descriptor order
 * 0, 1, 2, and the companion hands out the shared serializer.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class KycFulfilmentActionResponse {

    public static final KycResponseCompanion Companion = new KycResponseCompanion();

    public final String did;

    public final String id;

    public final String status;

    /**
     * Serializer singleton. Its descriptor is built once in the static block and lists the three
     * elements in index order; deserialize and serialize both rely on those indices.
     */
    public static final class KycFulfilmentActionResponseSerializer implements GeneratedSerializer {

        public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

        public static final KycFulfilmentActionResponseSerializer INSTANCE = new KycFulfilmentActionResponseSerializer();

        static {
            // The descriptor declares three elements, and each addElement passes false for
            // isOptional, so every element is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.response.KYCFulfilmentActionResponse", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("did", false);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            DESCRIPTOR = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One String serializer per element, in element order.
            StringSerializer textSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{textSerializer, textSerializer, textSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = DESCRIPTOR;
            CompositeDecoder structureDecoder = decoder.beginStructure(serialDescriptor);
            // Its result is not used, so decoding always goes through the index loop below.
            structureDecoder.decodeSequentially();
            String did = null;
            String id = null;
            String status = null;
            // Bit mask of decoded fields: 1 for did, 2 for id, 4 for status. For example, input
            // with did and status but no id ends with a mask of 5.
            int seenFields = 0;
            boolean decoding = true;
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
                int index = structureDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    // A repeated element overwrites the earlier value, and OR-ing its bit again
                    // leaves the mask unchanged.
                    did = structureDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    id = structureDecoder.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else {
                    if (index != 2) {
                        // Any index beyond the three descriptor elements is rejected.
                        throw new UnknownFieldException(index);
                    }
                    status = structureDecoder.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                }
            }
            structureDecoder.endStructure(serialDescriptor);
            // The mask is checked in the constructor, not here, so a missing field surfaces as an
            // exception thrown during construction.
            return new KycFulfilmentActionResponse(seenFields, did, id, status);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            KycFulfilmentActionResponse kycFulfilmentActionResponse = (KycFulfilmentActionResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(kycFulfilmentActionResponse, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = DESCRIPTOR;
            // Elements are written in index order, matching the descriptor, and endStructure
            // closes the object.
            CompositeEncoder compositeOutput = serialEncoder.beginStructure(serialDescriptor);
            KycResponseCompanion kycResponseCompanion = KycFulfilmentActionResponse.Companion;
            Intrinsics.checkNotNullParameter(compositeOutput, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            compositeOutput.encodeStringElement(serialDescriptor, 0, kycFulfilmentActionResponse.did);
            compositeOutput.encodeStringElement(serialDescriptor, 1, kycFulfilmentActionResponse.id);
            compositeOutput.encodeStringElement(serialDescriptor, 2, kycFulfilmentActionResponse.status);
            compositeOutput.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }
    }

    public static final class KycResponseCompanion {
        /**
         * Returns the shared serializer instance, the entry point for encoding and decoding this
         * type.
         */
        public final KSerializer<KycFulfilmentActionResponse> serializer() {
            return KycFulfilmentActionResponseSerializer.INSTANCE;
        }
    }

    // The low three bits of seenFields mark which of the three fields were decoded; all are required.
    public KycFulfilmentActionResponse(int seenFields, String did, String id, String status) {
        // For example, a mask of 5 gives 5 & 7 = 5, which is not 7, so the helper is called with
        // both masks and the descriptor to build its error.
        if (7 != (seenFields & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 7, KycFulfilmentActionResponseSerializer.DESCRIPTOR);
            // The helper above always throws, so this statement is never reached and only ends the
            // branch.
            throw null;
        }
        this.did = did;
        this.id = id;
        this.status = status;
    }

    @Override
    public final int hashCode() {
        // Combines did, id and status in that order, multiplying by 31 at each step. These are the
        // same fields equals compares.
        return this.status.hashCode() + ((this.did.hashCode() * 31) + this.id.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // For example, fields a, b and c produce "KYCFulfilmentActionResponse(did=a, id=b,
        // status=c)".
        StringBuilder sBuilder = new StringBuilder("KYCFulfilmentActionResponse(did=");
        sBuilder.append(this.did);
        sBuilder.append(", id=");
        sBuilder.append(this.id);
        sBuilder.append(", status=");
        return sBuilder.append(this.status).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The instanceof test also makes null compare unequal.
        if (!(obj instanceof KycFulfilmentActionResponse)) {
            return false;
        }
        KycFulfilmentActionResponse kycFulfilmentActionResponse = (KycFulfilmentActionResponse) obj;
        if (!Intrinsics.areEqual(this.did, kycFulfilmentActionResponse.did)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, kycFulfilmentActionResponse.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.status, kycFulfilmentActionResponse.status);
    }
}
