package app.core;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Response holding three required string fields, did, id and status, described under its full
 * data-model class name.
 */
@Serializable2
public final class KycFulfilmentActionResponse {

    public static final KycResponseCompanion Companion = new KycResponseCompanion();

    public final String did;

    public final String id;

    public final String status;

    public static final class KycFulfilmentActionResponseSerializer implements PluginSerializer {

        public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

        public static final KycFulfilmentActionResponseSerializer INSTANCE = new KycFulfilmentActionResponseSerializer();

        static {
            // Elements are registered in index order: 0 did, 1 id, 2 status. Both serialize and
            // deserialize rely on these indexes.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.response.KYCFulfilmentActionResponse", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.k("did", false);
            pluginGeneratedSerialDescriptor.k("id", false);
            pluginGeneratedSerialDescriptor.k("status", false);
            DESCRIPTOR = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final ValueSerializer<?>[] childSerializers() {
            // One string serializer per element, in descriptor order.
            TextSerializer textSerializer = TextSerializer.INSTANCE;
            return new ValueSerializer[]{textSerializer, textSerializer, textSerializer};
        }

        @Override
        public final Object deserialize(DataDecoder decoder) {
            Checks.checkParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = DESCRIPTOR;
            StructureDecoder structureDecoder = decoder.beginStructure(serialDescriptor);
            structureDecoder.beginSequential();
            String did = null;
            String id = null;
            String status = null;
            int seenFields = 0;
            boolean decoding = true;
            while (decoding) {
                // Elements are taken in whatever order the decoder gives them; -1 ends the
                // structure.
                int index = structureDecoder.nextElementIndex(serialDescriptor);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    did = structureDecoder.readString(serialDescriptor, 0);
                    // Each field sets its own bit: did 1, id 2, status 4. A repeated field
                    // overwrites the value and sets the same bit again.
                    seenFields |= 1;
                } else if (index == 1) {
                    id = structureDecoder.readString(serialDescriptor, 1);
                    seenFields |= 2;
                } else {
                    if (index != 2) {
                        // Any index above 2 throws instead of being skipped.
                        throw new UnknownFieldException(index);
                    }
                    status = structureDecoder.readString(serialDescriptor, 2);
                    seenFields |= 4;
                }
            }
            structureDecoder.finish(serialDescriptor);
            // Missing fields are still null here; the constructor checks the bitmask and rejects
            // them.
            return new KycFulfilmentActionResponse(seenFields, did, id, status);
        }

        @Override
        public final void serialize(SerialEncoder serialEncoder, Object obj) {
            KycFulfilmentActionResponse kycFulfilmentActionResponse = (KycFulfilmentActionResponse) obj;
            Checks.checkParameter(serialEncoder, "encoder");
            Checks.checkParameter(kycFulfilmentActionResponse, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = DESCRIPTOR;
            CompositeOutput compositeOutput = serialEncoder.beginStructure(serialDescriptor);
            KycResponseCompanion kycResponseCompanion = KycFulfilmentActionResponse.Companion;
            Checks.checkParameter(compositeOutput, "output");
            Checks.checkParameter(serialDescriptor, "serialDesc");
            // All three fields are always written, addressed by their descriptor index.
            compositeOutput.writeString(0, kycFulfilmentActionResponse.did, serialDescriptor);
            compositeOutput.writeString(1, kycFulfilmentActionResponse.id, serialDescriptor);
            compositeOutput.writeString(2, kycFulfilmentActionResponse.status, serialDescriptor);
            compositeOutput.finish(serialDescriptor);
        }

        @Override
        public final ValueSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return EmptySerializers.EMPTY_ARRAY;
        }

        @Override
        public final TypeDescriptor getDescriptor() {
            return DESCRIPTOR;
        }
    }

    public static final class KycResponseCompanion {
        public final ValueSerializer<KycFulfilmentActionResponse> serializer() {
            return KycFulfilmentActionResponseSerializer.INSTANCE;
        }
    }

    // The low three bits of seenFields mark which of the three fields were decoded; all are required.
    public KycFulfilmentActionResponse(int seenFields, String did, String id, String status) {
        // For example, reading only did and status gives 5, and 5 & 7 is not 7, so the missing
        // fields are reported.
        if (7 != (seenFields & 7)) {
            CameraPreconditions.reportMissingFields(seenFields, 7, KycFulfilmentActionResponseSerializer.DESCRIPTOR);
            // If the report returns, throw null raises a NullPointerException, so an object with a
            // missing field is never built.
            throw null;
        }
        this.did = did;
        this.id = id;
        this.status = status;
    }

    @Override
    public final int hashCode() {
        // Combines did, id and status in the same order equals compares them.
        return this.status.hashCode() + Helpers.combineHash(this.id, this.did.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sBuilder = new StringBuilder("KYCFulfilmentActionResponse(did=");
        sBuilder.append(this.did);
        sBuilder.append(", id=");
        sBuilder.append(this.id);
        sBuilder.append(", status=");
        return StringBuilderSupport.appendClosing(sBuilder, this.status, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KycFulfilmentActionResponse)) {
            return false;
        }
        KycFulfilmentActionResponse kycFulfilmentActionResponse = (KycFulfilmentActionResponse) obj;
        if (!Checks.areEqual(this.did, kycFulfilmentActionResponse.did)) {
            return false;
        }
        if (!Checks.areEqual(this.id, kycFulfilmentActionResponse.id)) {
            return false;
        }
        return Checks.areEqual(this.status, kycFulfilmentActionResponse.status);
    }
}
