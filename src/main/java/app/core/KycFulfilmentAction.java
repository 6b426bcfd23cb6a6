/*
 * Serializable value with an action type enum, a required fulfilment string and an optional,
 * nullable payload, together with its kotlinx.serialization serializer. The descriptor, built once
 * at class load, fixes element indexes 0, 1 and 2 in that order, and serialize, deserialize and
 * childSerializers all rely on that order. Deserialization records which elements arrived in a
 * bitmask and hands it to the four-argument constructor. That constructor throws a missing-field
 * error unless both required elements were seen. Companion.serializer returns the single
 * serializer instance.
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

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.kyc.model.KYCFulfilmentActionType;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class KycFulfilmentAction {
    /**
     * Entry point for obtaining the serializer, for example to encode with a Json instance.
     */
    public static final KycFulfilmentActionCompanion Companion = new KycFulfilmentActionCompanion();
    public final KYCFulfilmentActionType actionType;
    public final String fulfilment;
    /**
     * Element 2; it is null both when absent from the input and when given as an explicit null.
     */
    public final String payload;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KycFulfilmentAction)) {
            return false;
        }
        KycFulfilmentAction kycFulfilmentAction = (KycFulfilmentAction) obj;
        // Enum constants are singletons, so comparing identities is enough.
        if (this.actionType != kycFulfilmentAction.actionType) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.fulfilment, (Object) kycFulfilmentAction.fulfilment)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.payload, (Object) kycFulfilmentAction.payload)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the hashes with 31, counting a null payload as 0: action hash 1, fulfilment
        // hash 2 and no payload give (1*31 + 2) * 31 = 1023.
        int hashCode = this.actionType.hashCode() * 31;
        int combined = ((hashCode) + this.fulfilment.hashCode()) * 31;
        String payload = this.payload;
        return combined + (payload == null ? 0 : payload.hashCode());
    }

    public String toString() {
        return new StringBuilder("KYCFulfilmentAction(actionType=").append((Object) this.actionType).append(", fulfilment=").append(this.fulfilment).append(", payload=").append(this.payload).append(')').toString();
    }

    public static final class KycFulfilmentActionSerializer implements GeneratedSerializer {
        public static final KycFulfilmentActionSerializer INSTANCE;
        /**
         * Shared by serialize, deserialize and the validating constructor's error report.
         */
        public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

        static {
            KycFulfilmentActionSerializer kycFulfilmentActionSerializer = new KycFulfilmentActionSerializer();
            INSTANCE = kycFulfilmentActionSerializer;
            // The order of addElement calls sets the indexes used everywhere below. The second
            // argument marks an element as optional; only payload is optional, so only it may be
            // missing from the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.kyc.model.KYCFulfilmentAction", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("actionType", false);
            pluginGeneratedSerialDescriptor.addElement("fulfilment", false);
            pluginGeneratedSerialDescriptor.addElement("payload", true);
            DESCRIPTOR = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order must match the descriptor: the enum, then a plain string, then a nullable
            // string for payload.
            return new KSerializer[]{new EnumSerializer("io.mivezo.domain.kyc.model.KYCFulfilmentActionType", KYCFulfilmentActionType.values()), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
            // Each beginStructure is paired with the endStructure call made after all elements are
            // read.
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            // The result is not used; elements are always read by index below.
            beginStructure.decodeSequentially();
            Object actionType = null;
            boolean reading = true;
            Object payload = null;
            String fulfilment = null;
            // Bitmask of the elements read: 1 for actionType, 2 for fulfilment and 4 for payload;
            // input with only the first two gives 3.
            int seen = 0;
            while (reading) {
                // Elements may arrive in any order. An index of -1 ends the loop, and any index
                // beyond 2 throws UnknownFieldException.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    actionType = beginStructure.decodeSerializableElement(descriptor, 0, new EnumSerializer("io.mivezo.domain.kyc.model.KYCFulfilmentActionType", KYCFulfilmentActionType.values()), actionType);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    // fulfilment is read with the direct string call because its type is non-null.
                    fulfilment = beginStructure.decodeStringElement(descriptor, 1);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    // Read through a nullable wrapper, so an explicit null in the input is
                    // accepted and still recorded as seen.
                    payload = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, payload);
                    seen |= 4;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor);
            // The constructor rejects missing required elements; this method does not check them.
            return new KycFulfilmentAction(seen, (KYCFulfilmentActionType) actionType, fulfilment, (String) payload);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            KycFulfilmentAction kycFulfilmentAction = (KycFulfilmentAction) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(kycFulfilmentAction, "value");
            PluginGeneratedSerialDescriptor typeDescriptor = DESCRIPTOR;
            CompositeEncoder beginStructure = serialEncoder.beginStructure(typeDescriptor);
            KycFulfilmentActionCompanion companion = KycFulfilmentAction.Companion;
            Intrinsics.checkNotNullParameter(beginStructure, "output");
            Intrinsics.checkNotNullParameter(typeDescriptor, "serialDesc");
            // actionType is written first, at index 0, through the same enum serializer used for
            // decoding.
            beginStructure.encodeNullableSerializableElement(typeDescriptor, 0, new EnumSerializer("io.mivezo.domain.kyc.model.KYCFulfilmentActionType", KYCFulfilmentActionType.values()), kycFulfilmentAction.actionType);
            beginStructure.encodeStringElement(typeDescriptor, 1, kycFulfilmentAction.fulfilment);
            // The payload is written only when it is non-null or when the encoder asks for
            // defaults. Because the default is null, an omitted payload decodes back to null.
            boolean encodeDefaults = beginStructure.shouldEncodeElementDefault(typeDescriptor, 2);
            String payload = kycFulfilmentAction.payload;
            if (encodeDefaults || payload != null) {
                beginStructure.encodeNullableSerializableElement(typeDescriptor, 2, StringSerializer.INSTANCE, payload);
            }
            beginStructure.endStructure(typeDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no generic parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class KycFulfilmentActionCompanion {
        public final KSerializer<KycFulfilmentAction> serializer() {
            return KycFulfilmentActionSerializer.INSTANCE;
        }
    }

    /**
     * Called by deserialize. seen & 3 must equal 3; for example, seen 5 (actionType and payload)
     * gives 1, so throwMissingFieldException reports fulfilment as missing.
     */
    public KycFulfilmentAction(int seen, KYCFulfilmentActionType actionType, String fulfilment, String payload) {
        // actionType and fulfilment are required
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, KycFulfilmentActionSerializer.DESCRIPTOR);
            throw null;
        }
        this.actionType = actionType;
        this.fulfilment = fulfilment;
        // A clear payload bit means the element was absent, so the default null applies.
        if ((seen & 4) == 0) {
            this.payload = null;
        } else {
            this.payload = payload;
        }
    }

    /**
     * Constructor for direct use; it null-checks only fulfilment.
     */
    public KycFulfilmentAction(KYCFulfilmentActionType actionType, String fulfilment, String payload) {
        Intrinsics.checkNotNullParameter(fulfilment, "fulfilment");
        this.actionType = actionType;
        this.fulfilment = fulfilment;
        this.payload = payload;
    }
}
