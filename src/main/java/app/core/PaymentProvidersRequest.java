/*
 * A request body holding one required country code, plus a kotlinx.serialization serializer that
 * maps it to the serial name country_code. The Companion returns the single serializer instance.
 * serialize writes the field as element 0. deserialize records each element it reads in a bitmask
 * and passes that mask to the mask-checking constructor, which throws a missing-field exception if
 * the country code never arrived.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class PaymentProvidersRequest {
    public static final Companion Companion = new Companion();
    public final String countryCode;

    public static final class PaymentProvidersRequestSerializer implements GeneratedSerializer {
        public static final PaymentProvidersRequestSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PaymentProvidersRequestSerializer serializer = new PaymentProvidersRequestSerializer();
            INSTANCE = serializer;
            // The descriptor is built once, in the static block, with one element; passing false
            // to addElement marks country_code as not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.credit.remote.model.request.PaymentProvidersRequest", serializer, 1);
            serialDescriptor.addElement("country_code", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One child serializer per element, in element order: index 0 is the String country
            // code.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDesc);
            // The result of decodeSequentially is ignored, so the loop always asks
            // decodeElementIndex for the next index, which handles fields arriving in any order.
            composite.decodeSequentially();
            // Bit 0 records that country_code was decoded; for example, input with the key ends
            // with mask 1 and input without it ends with mask 0.
            int seenFields = 0;
            String countryCode = null;
            while (true) {
                int index = composite.decodeElementIndex(serialDesc);
                // -1 means no elements remain, so the structure is closed and the constructor
                // validates the mask.
                if (index == -1) {
                    composite.endStructure(serialDesc);
                    PaymentProvidersRequest paymentProvidersRequest = new PaymentProvidersRequest(seenFields, countryCode);
                    return paymentProvidersRequest;
                }
                switch (index) {
                    case 0:
                        countryCode = composite.decodeStringElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    default:
                        // Any index other than 0 is unknown to this one-element descriptor and
                        // aborts decoding.
                        throw new UnknownFieldException(index);
                }
            }
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            PaymentProvidersRequest value = (PaymentProvidersRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = PaymentProvidersRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Written at index 0 to match the descriptor and the deserialize switch.
            output.encodeStringElement(serialDesc, 0, value.countryCode);
            output.endStructure(serialDesc);
        }
    }

    public static final class Companion {
        public final KSerializer<PaymentProvidersRequest> serializer() {
            return PaymentProvidersRequestSerializer.INSTANCE;
        }
    }

    public PaymentProvidersRequest(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Used only by deserialize; the public constructor skips the mask check.
     */
    public PaymentProvidersRequest(int seenFields, String countryCode) {
        // Requires bit 0: with mask 0, throwMissingFieldException reports country_code as missing.
        // That call never returns, so throw null only ends the branch.
        if (1 != (seenFields & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, PaymentProvidersRequestSerializer.descriptor);
            throw null;
        }
        this.countryCode = countryCode;
    }
}
