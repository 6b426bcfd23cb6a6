package app.core;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@SerialModel
public final class CheckoutResponse {
    public static final Companion Companion = new Companion();
    public final String orderNo;
    public final String payUrl;

    /**
     * seenFields is a bitmask: bit 1 marks orderNo, bit 2 payUrl.
     */
    public CheckoutResponse(int seenFields, String orderNo, String payUrl) {
        // Both fields are required.
        if (3 != (seenFields & 3)) {
            // Example: seenFields 1 means payUrl was absent, so 1 & 3 is not 3.
            SerializationChecks.throwMissingFields(seenFields, 3, CheckoutResponseSerializer.descriptor);
            throw null;
        }
        this.orderNo = orderNo;
        this.payUrl = payUrl;
    }

    @Override
    public final String toString() {
        return ProtoRegistry.appendWithSuffix(new StringBuilder("CheckoutResponse(orderNo=").append(orderNo).append(", payUrl="), payUrl, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutResponse)) {
            return false;
        }
        CheckoutResponse other = (CheckoutResponse) obj;
        if (!NullChecks.areEqual(this.orderNo, other.orderNo)) {
            return false;
        }
        if (!NullChecks.areEqual(payUrl, other.payUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Gives orderNo.hashCode() * 31 + payUrl.hashCode(), wrapping on int overflow.
        int i = orderNo.hashCode() * 31;
        return payUrl.hashCode() + i;
    }

    public static final class CheckoutResponseSerializer implements TypeDescriptorSerializer {
        public static final CheckoutResponseSerializer INSTANCE = new CheckoutResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element order here, 0 orderNo and 1 payUrl, must match the indexes used in
            // deserialize and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.CheckoutResponse",
                    INSTANCE, 2);
            serialDescriptor.k("orderNo", false);
            serialDescriptor.k("payUrl", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final TypeSerializer<?>[] childSerializers() {
            TypeSerializer[] serializers = new TypeSerializer[2];
            // One string serializer per element, in descriptor order.
            serializers[1] = serializers[0] = StringTypeSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final Object deserialize(ValueDecoder decoder) {
            NullChecks.checkParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            StructureDecoder structure = decoder.beginStructure(serialDescriptor);
            // The result is ignored; elements are always read through the index loop, in any
            // order.
            structure.decodeSequentially();
            String payUrl = null;
            boolean reading = true;
            String orderNo = null;
            int seenFields = 0;
            while (reading) {
                // -1 marks the end of the structure.
                int index = structure.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 aborts decoding.
                            throw new UnknownFieldException(index);
                        }
                        payUrl = structure.decodeString(serialDescriptor, 1);
                        // A repeated key overwrites the earlier value; the bit just stays set.
                        seenFields |= 2;
                    } else {
                        orderNo = structure.decodeString(serialDescriptor, 0);
                        seenFields |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            structure.endStructure(serialDescriptor);
            // The constructor rejects input missing either field.
            return new CheckoutResponse(seenFields, orderNo, payUrl);
        }

        @Override
        public final void serialize(SerialEncoder encoder, Object value) {
            CheckoutResponse response = (CheckoutResponse) value;
            NullChecks.checkParameter(encoder, "encoder");
            NullChecks.checkParameter(response, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            StructureEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = CheckoutResponse.Companion;
            NullChecks.checkParameter(output, "output");
            NullChecks.checkParameter(serialDescriptor, "serialDesc");
            // Both fields are always written, in descriptor order.
            output.encodeString(0, response.orderNo, serialDescriptor);
            output.encodeString(1, response.payUrl, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final TypeDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final TypeSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the array is empty.
            return SerializerArrays.EMPTY;
        }
    }

    public static final class Companion {
        public final TypeSerializer<CheckoutResponse> serializer() {
            return CheckoutResponseSerializer.INSTANCE;
        }
    }
}
