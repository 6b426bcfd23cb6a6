/*
 * Holds a checkout reply made of an order number and a payment URL, together with its
 * kotlinx.serialization serializer. Deserialization reads elements by index into locals and
 * records each field it sees as a bit. It then passes that bitmask to the constructor, which
 * rejects the object unless both bits are set. Serialization writes the two strings as elements 0
 * and 1, in that order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class CheckoutResponse {
    public static final Companion Companion = new Companion();
    public final String orderNo;
    public final String payUrl;

    /**
     * In seenFields, bit 0 stands for orderNo and bit 1 for payUrl. For example, a payload with
     * only orderNo gives 1, and 1 & 3 is not 3, so a missing-field exception is raised against the
     * descriptor.
     */
    public CheckoutResponse(int seenFields, String orderNo, String payUrl) {
        // Both fields are required.
        if (3 != (seenFields & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, CheckoutResponseSerializer.descriptor);
            throw null;
        }
        this.orderNo = orderNo;
        this.payUrl = payUrl;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CheckoutResponse(orderNo=").append(orderNo).append(", payUrl=").append(payUrl).append(')').toString();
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
        if (!Intrinsics.areEqual(this.orderNo, other.orderNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(payUrl, other.payUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes orderNo.hashCode() * 31 + payUrl.hashCode(), over the same two fields that
        // equals compares.
        int i = orderNo.hashCode() * 31;
        return payUrl.hashCode() + i;
    }

    public static final class CheckoutResponseSerializer implements GeneratedSerializer {
        public static final CheckoutResponseSerializer INSTANCE = new CheckoutResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Registers the serial name and two elements. The false argument marks each element as
            // not optional. Their index order, 0 then 1, is what deserialize and serialize rely
            // on.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.alchemypay.remote.model.CheckoutResponse",
                    INSTANCE, 2);
            serialDescriptor.addElement("orderNo", false);
            serialDescriptor.addElement("payUrl", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[2];
            // One string serializer per descriptor element, in the same index order.
            serializers[1] = serializers[0] = StringSerializer.INSTANCE;
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
            // The result of decodeSequentially is ignored, so elements are always read through the
            // index loop below.
            structure.decodeSequentially();
            String payUrl = null;
            boolean reading = true;
            String orderNo = null;
            int seenFields = 0;
            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Indices 0 and 1 map to the
                // two fields, and any other index raises UnknownFieldException. A repeated element
                // overwrites the earlier value.
                int index = structure.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }
                        payUrl = structure.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                    } else {
                        orderNo = structure.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            structure.endStructure(serialDescriptor);
            // Any field not read is still null here, and the constructor's bitmask check rejects
            // it.
            return new CheckoutResponse(seenFields, orderNo, payUrl);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            CheckoutResponse response = (CheckoutResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = CheckoutResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            output.encodeStringElement(serialDescriptor, 0, response.orderNo);
            output.encodeStringElement(serialDescriptor, 1, response.payUrl);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty serializer array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * serializer() is the entry point for getting CheckoutResponseSerializer.INSTANCE.
     */
    public static final class Companion {
        public final KSerializer<CheckoutResponse> serializer() {
            return CheckoutResponseSerializer.INSTANCE;
        }
    }
}
