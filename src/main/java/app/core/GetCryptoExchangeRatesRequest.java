/*
 * Models a request body that carries no fields, together with its kotlinx.serialization
 * serializer. Companion.serializer hands out the single Serializer.instance, whose descriptor
 * declares zero elements. deserialize opens the structure, expects the decoder to report the end
 * at once, and then builds an instance. serialize opens and closes an empty structure. The encoded
 * form therefore never carries keys, and decoding succeeds only when the input has none either.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class GetCryptoExchangeRatesRequest {
    public static final Companion Companion = new Companion();

    public GetCryptoExchangeRatesRequest() {
    }

    /**
     * The deserializer calls this with 0. The int argument is never read, so both constructors
     * build the same empty object.
     */
    public GetCryptoExchangeRatesRequest(int seen) {
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer instance = new Serializer();
        /**
         * The element count is zero, so the encoded form has no keys at all.
         */
        public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.gravity.remote.model.request.GetCryptoExchangeRatesRequest", instance, 0);

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The returned flag is discarded, so the index loop below always runs.
            input.decodeSequentially();
            boolean reading = true;
            // With no elements, the first index must be -1 (CompositeDecoder.DECODE_DONE). Any
            // other index throws UnknownFieldException immediately.
            while (reading) {
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    reading = false;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            return new GetCryptoExchangeRatesRequest(0);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            GetCryptoExchangeRatesRequest getCryptoExchangeRatesRequest = (GetCryptoExchangeRatesRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(getCryptoExchangeRatesRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            // Nothing is written between opening and closing the structure, so the output is an
            // empty object, for example {} in JSON.
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = GetCryptoExchangeRatesRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<GetCryptoExchangeRatesRequest> serializer() {
            return Serializer.instance;
        }
    }
}
