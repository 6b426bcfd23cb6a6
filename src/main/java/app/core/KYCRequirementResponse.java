/*
 * Holds a KYC requirement answer: a country code, a did string and a nullable list of Requirement
 * entries. It converts this with kotlinx.serialization under the keys country_code, did and
 * requirements. The nested Serializer reads elements in any order, tracks each one seen as a bit
 * in a three-bit mask and passes the mask to the constructor, which fails unless all three keys
 * were present. The requirements key must appear even when its value is null, because the mask
 * counts presence rather than a non-null value.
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

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class KYCRequirementResponse {
    public final String countryCode;
    public final String did;
    /**
     * Null when the input gives requirements as null.
     */
    public final List<Requirement> requirements;
    public static final Companion Companion = new Companion();

    /**
     * i is the presence mask: bit 0 for countryCode, bit 1 for did and bit 2 for requirements, so
     * 7 means all three were read. Example: input without did gives mask 5, and 5 & 7 = 5 ≠ 7, so
     * throwMissingFieldException names the absent element from the descriptor.
     */
    public KYCRequirementResponse(int i, String countryCode, String did, List list) {
        if (7 != (i & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 7, Serializer.descriptor);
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
        return builder.append(this.requirements).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Chains countryCode and did with the multiplier 31, then adds the list's hash, or 0 for a
        // null list. Example: a null list adds 0 while an empty list adds 1 under the List hash
        // rule.
        int combineHash = ((this.countryCode.hashCode() * 31) + this.did.hashCode()) * 31;
        List<Requirement> list = this.requirements;
        return combineHash + (list == null ? 0 : list.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares countryCode, did and requirements in that order. List equality follows
        // List.equals, so element order matters, and two null lists count as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KYCRequirementResponse)) {
            return false;
        }
        KYCRequirementResponse kYCRequirementResponse = (KYCRequirementResponse) obj;
        if (!Intrinsics.areEqual(this.countryCode, kYCRequirementResponse.countryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.did, kYCRequirementResponse.did)) {
            return false;
        }
        return Intrinsics.areEqual(this.requirements, kYCRequirementResponse.requirements);
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final Serializer INSTANCE = new Serializer();

        static {
            // Positions 0 to 2 are the indexes that the deserialize branches, the encode calls and
            // the constructor mask depend on. All three elements are marked not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.response.KYCRequirementResponse", INSTANCE, 3);
            serialDescriptor.addElement("country_code", false);
            serialDescriptor.addElement("did", false);
            serialDescriptor.addElement("requirements", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The third entry wraps an ArrayListSerializer of Requirement in getNullable so that
            // the list may be null. It must match the list serializer built in deserialize and
            // serialize.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(new ArrayListSerializer(Requirement.Companion.serializer()))};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Decoder source = decoder;
            Intrinsics.checkNotNullParameter(source, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder beginStructure = source.beginStructure(pluginGeneratedSerialDescriptor);
            // The return value is discarded, so elements are always read through the index loop.
            beginStructure.decodeSequentially();
            String countryCode = null;
            boolean running = true;
            int seen = 0;
            String did = null;
            // Holds the list as an Object. Each decode receives it as the previous value, and it
            // is cast to List at construction.
            Object obj = null;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                // -1 means no more elements; any index other than 0, 1 or 2 raises
                // UnknownFieldException.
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
                    // A new ArrayListSerializer of Requirement is built for each read. If the key
                    // repeats, the earlier list is passed in as the old value.
                    obj = beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer(Requirement.Companion.serializer()), obj);
                    seen |= 4;
                }
            }
            // The structure is closed before the constructor checks the mask, so missing keys are
            // reported only after the whole object has been read.
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
            return new KYCRequirementResponse(seen, countryCode, did, (List) obj);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            Encoder encoder = serialEncoder;
            KYCRequirementResponse self = (KYCRequirementResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = KYCRequirementResponse.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // All three keys are always written, in index order.
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, self.countryCode);
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, self.did);
            // Writes through the nullable element path, so a null list is encoded as a null value
            // under requirements.
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, new ArrayListSerializer(Requirement.Companion.serializer()), self.requirements);
            beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so it needs no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared Serializer.INSTANCE.
         */
        public final KSerializer<KYCRequirementResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
