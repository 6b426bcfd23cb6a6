/*
 * Serializable request model carrying four required strings and one nullable payload, with a
 * generated kotlinx.serialization serializer reached through Companion.serializer(). The public
 * constructor null-checks the four required strings. deserialize builds a bitmask of the decoded
 * elements and passes it to the mask-taking constructor, which rejects the object unless all five
 * elements appeared. The descriptor fixes the element order and wire names, and deserialize,
 * serialize and childSerializers all rely on that same index order.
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

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class KycFulfilmentActionRequest {
    public static final KycFulfilmentActionRequestCompanion Companion = new KycFulfilmentActionRequestCompanion();
    public final String did;
    public final String countryCode;
    public final String actionType;
    public final String fulfilment;
    public final String payload;

    /**
     * Bit n of idx marks element n as present, so 31 means all of elements 0 to 4. A payload sent
     * as an explicit null still sets bit 4. If payload is left out, idx is 15, and 15 & 31 = 15,
     * so throwMissingFieldException reports the gap.
     */
    public KycFulfilmentActionRequest(int idx, String did, String countryCode, String actionType, String fulfilment, String payload) {
        // All five fields are required.
        if(31 != (idx & 0x1f)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(idx, 31, KycFulfilmentActionRequestSerializer.descriptor);
            throw null;
        }
        this.did = did;
        this.countryCode = countryCode;
        this.actionType = actionType;
        this.fulfilment = fulfilment;
        this.payload = payload;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and adds 0 for a null payload. The
     * other four fields are dereferenced directly, so they must be non-null.
     */
    @Override
    public final int hashCode() {
        int result = did.hashCode() * 31;
        int withCountryCode = ((result) + countryCode.hashCode()) * 31;
        int withActionType = ((withCountryCode) + actionType.hashCode()) * 31;
        int withFulfilment = ((withActionType) + fulfilment.hashCode()) * 31;
        String payload = this.payload;
        return withFulfilment + (payload == null ? 0 : payload.hashCode());
    }

    /**
     * A null payload prints as the text null through StringBuilder.append.
     */
    @Override
    public final String toString() {
        return new StringBuilder("KYCFulfilmentActionRequest(did=").append(did).append(", countryCode=").append(countryCode)
                .append(", actionType=").append(actionType).append(", fulfilment=").append(fulfilment).append(", payload=").append(payload).append(')').toString();
    }

    /**
     * Null checks cover only the first four arguments, so payload may be null, matching the
     * nullable serializer used for element 4.
     */
    public KycFulfilmentActionRequest(String did, String countryCode, String actionType, String fulfilment, String payload) {
        Intrinsics.checkNotNullParameter(did, "did");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(fulfilment, "fulfilment");
        this.did = did;
        this.countryCode = countryCode;
        this.actionType = actionType;
        this.fulfilment = fulfilment;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof KycFulfilmentActionRequest)) {
            return false;
        }
        // did is compared first, and a mismatch returns false at once. The rest are compared with
        // Intrinsics.areEqual, which treats two nulls as equal, so two requests with null payloads
        // can be equal.
        return Intrinsics.areEqual(this.did, ((KycFulfilmentActionRequest)obj).did) ? Intrinsics.areEqual(this.countryCode, ((KycFulfilmentActionRequest)obj).countryCode) && Intrinsics.areEqual(this.actionType, ((KycFulfilmentActionRequest)obj).actionType) && Intrinsics.areEqual(this.fulfilment, ((KycFulfilmentActionRequest)obj).fulfilment) && Intrinsics.areEqual(this.payload, ((KycFulfilmentActionRequest)obj).payload) : false;
    }

    /**
     * Generated serializer for the request; its single instance is shared through Companion.
     */
    public static final class KycFulfilmentActionRequestSerializer implements GeneratedSerializer {
        public static final KycFulfilmentActionRequestSerializer instance = new KycFulfilmentActionRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // instance is declared before this block, so it is already built when it is handed to
            // the descriptor. Elements are added in the order that defines indices 0 to 4, and
            // false marks each one as required, so every element must appear in the input.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.request.KYCFulfilmentActionRequest", instance, 5);
            pluginGeneratedSerialDescriptor.addElement("did", false);
            pluginGeneratedSerialDescriptor.addElement("country_code", false);
            pluginGeneratedSerialDescriptor.addElement("action_type", false);
            pluginGeneratedSerialDescriptor.addElement("fulfilment", false);
            pluginGeneratedSerialDescriptor.addElement("payload", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Serializers are listed in element-index order. payload uses
         * SerializersKt.nullableSerializer, which keeps StringSerializer as is only if its
         * descriptor is already nullable and otherwise wraps it.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer payloadSerializer = SerializersKt.nullableSerializer(stringSerializer);
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, payloadSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The return value of decodeSequentially is ignored; elements are always read through
            // the index loop below, so any field order is accepted.
            compositeDecoder.decodeSequentially();
            Object payload = null;
            boolean reading = true;
            String did = null;
            String countryCode = null;
            String actionType = null;
            String fulfilment = null;
            int seenFields = 0;
            while(true) {
                // Each decoded index sets its own bit in seenFields; -1 ends the loop, and an
                // index outside 0 to 4 raises UnknownFieldException. If an index arrives twice,
                // the later value wins and the mask stays the same. With all five present the mask
                // is 1 | 2 | 4 | 8 | 16 = 31.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        did = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        countryCode = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        actionType = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                        seenFields |= 4;
                        break;
                    }
                    case 3: {
                        fulfilment = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                        seenFields |= 8;
                        break;
                    }
                    case 4: {
                        // The payload decoded so far is passed in as the old value for this
                        // element.
                        payload = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, payload);
                        seenFields |= 0x10;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
                if(!reading) {
                    break;
                }
            }
            // endStructure runs before construction, so a missing field is reported only after the
            // whole structure has been consumed.
            compositeDecoder.endStructure(serialDescriptor);
            return new KycFulfilmentActionRequest(seenFields, did, countryCode, actionType, fulfilment, ((String)payload));
        }

        /**
         * Writes the five elements in index order. payload goes through
         * encodeNullableSerializableElement, so a null value is accepted.
         */
        @Override
        public final void serialize(Encoder encoder, Object value) {
            KycFulfilmentActionRequest request = (KycFulfilmentActionRequest)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            KycFulfilmentActionRequestCompanion companion = KycFulfilmentActionRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeStringElement(serialDescriptor, 0, request.did);
            output.encodeStringElement(serialDescriptor, 1, request.countryCode);
            output.encodeStringElement(serialDescriptor, 2, request.actionType);
            output.encodeStringElement(serialDescriptor, 3, request.fulfilment);
            output.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, request.payload);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Returns the shared empty array because the request type has no type parameters.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Returns the same static serializer instance on every call.
     */
    public static final class KycFulfilmentActionRequestCompanion {
        public final KSerializer<KycFulfilmentActionRequest> serializer() {
            return KycFulfilmentActionRequestSerializer.instance;
        }
    }

}
