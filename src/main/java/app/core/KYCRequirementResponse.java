package app.core;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Three required keys. Only requirements may hold null, via the nullable child serializer.
 */
@Serializable2
public final class KYCRequirementResponse {
    public final String countryCode;
    public final String did;
    public final List<Requirement> requirements;
    public static final Companion Companion = new Companion();

    /**
     * Bit 0 means country_code was read, bit 1 did and bit 2 requirements. All three give 7. If
     * did is missing the mask is 5, and 5 & 7 = 5 is not 7, so this path throws.
     */
    public KYCRequirementResponse(int i, String countryCode, String did, List list) {
        if (7 != (i & 7)) {
            CameraPreconditions.throwMissingFields(i, 7, Serializer.descriptor);
            // Never reached, because throwMissingFields throws. This line only ends the branch.
            throw null;
        }
        this.countryCode = countryCode;
        this.did = did;
        this.requirements = list;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("KYCRequirementResponse(countryCode=");
        builder.append(this.countryCode);
        builder.append(", did=");
        builder.append(this.did);
        builder.append(", requirements=");
        return OutlineHelpers.appendAndBuild(builder, this.requirements, ')');
    }

    @Override
    public final int hashCode() {
        // countryCode is dereferenced directly, so a null there throws. A null requirements list
        // contributes 0.
        int combineHash = Helpers.combineHash(this.did, this.countryCode.hashCode() * 31, 31);
        List<Requirement> list = this.requirements;
        return combineHash + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KYCRequirementResponse)) {
            return false;
        }
        KYCRequirementResponse kYCRequirementResponse = (KYCRequirementResponse) obj;
        if (!Checks.areEqual(this.countryCode, kYCRequirementResponse.countryCode)) {
            return false;
        }
        if (!Checks.areEqual(this.did, kYCRequirementResponse.did)) {
            return false;
        }
        // Uses list equality, so the same requirements in a different order count as unequal.
        return Checks.areEqual(this.requirements, kYCRequirementResponse.requirements);
    }

    public static final class Serializer implements PluginSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final Serializer INSTANCE = new Serializer();

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.response.KYCRequirementResponse", INSTANCE, 3);
            serialDescriptor.addElement("country_code", false);
            serialDescriptor.addElement("did", false);
            // The key must be present even though its value may be null, because false marks it
            // not optional.
            serialDescriptor.addElement("requirements", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final ModelSerializer<?>[] childSerializers() {
            StringValueSerializer stringSerializer = StringValueSerializer.instance;
            // Index 2 is a nullable list of Requirement. The first two are strings.
            return new ModelSerializer[]{stringSerializer, stringSerializer, SerializerHelpers.nullableSerializer(new ListValueSerializer(Requirement.Serializer.INSTANCE, 0))};
        }

        @Override
        public final TypeDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(ModelDecoder decoder) {
            ModelDecoder source = decoder;
            Checks.checkParameter(source, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            StructureDecoder beginStructure = source.beginStructure(pluginGeneratedSerialDescriptor);
            beginStructure.begin();
            String countryCode = null;
            boolean running = true;
            int seen = 0;
            String did = null;
            // Holds the decoded list. The previous value is passed back in if the key repeats.
            Object obj = null;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    countryCode = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    did = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex != 2) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    obj = beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 2, new ListValueSerializer(Requirement.Serializer.INSTANCE, 0), obj);
                    seen |= 4;
                }
            }
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            // The constructor, not this loop, rejects a mask that lacks any of the three bits.
            return new KYCRequirementResponse(seen, countryCode, did, (List) obj);
        }

        @Override
        public final void serialize(SerialEncoder serialEncoder, Object obj) {
            SerialEncoder encoder = serialEncoder;
            KYCRequirementResponse self = (KYCRequirementResponse) obj;
            Checks.checkParameter(encoder, "encoder");
            Checks.checkParameter(self, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeOutput beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = KYCRequirementResponse.Companion;
            Checks.checkParameter(beginStructure, "output");
            Checks.checkParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Element indices here must match the addElement order and the bits used in
            // deserialize.
            beginStructure.encodeStringElement(0, self.countryCode, pluginGeneratedSerialDescriptor);
            beginStructure.encodeStringElement(1, self.did, pluginGeneratedSerialDescriptor);
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 2, new ListValueSerializer(Requirement.Serializer.INSTANCE, 0), self.requirements);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final ModelSerializer<?>[] typeParametersSerializers() {
            return EmptySerializers.EMPTY;
        }
    }

    public static final class Companion {
        public final ModelSerializer<KYCRequirementResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
