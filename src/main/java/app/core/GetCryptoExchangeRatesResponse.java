/*
 * Holds a required map of string rates and carries its own kotlinx.serialization serializer.
 * Decoding reads one element at index 0 into a string-to-string map, records it in a bitmask, and
 * hands both to the bitmask constructor, which fails if the map never appeared. Encoding always
 * writes that single element. Equality, hashing and the text form all derive from the map alone.
 */
package app.core;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class GetCryptoExchangeRatesResponse {
    /**
     * Both keys and values stay as the strings that were decoded; no numeric parsing happens in
     * this class.
     */
    public final Map<String, String> rates;
    public static final Companion Companion = new Companion();

    /**
     * Returns the single Serializer instance, so every caller shares one descriptor.
     */
    public static final class Companion {
        public final KSerializer<GetCryptoExchangeRatesResponse> serializer() {
            return GetCryptoExchangeRatesResponse.Serializer.INSTANCE;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetCryptoExchangeRatesResponse)) {
            return false;
        }
        GetCryptoExchangeRatesResponse getCryptoExchangeRatesResponse = (GetCryptoExchangeRatesResponse) other;
        if (!Intrinsics.areEqual(rates, getCryptoExchangeRatesResponse.rates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return rates.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetCryptoExchangeRatesResponse(exchangeRates=");
        sb.append(rates);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Stateless singleton; all of its state lives in the static descriptor built once in the
     * static block.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final GetCryptoExchangeRatesResponse.Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * One child serializer per element, in descriptor order; index 0 is the same
         * string-to-string map serializer that deserialize and serialize use.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{new LinkedHashMapSerializer<String, String>(StringSerializer.INSTANCE, StringSerializer.INSTANCE)};
        }

        /**
         * Reads elements until decodeElementIndex returns -1, which ends the loop. Example: input
         * holding only the rates element yields index 0, sets seenFields to 1, then -1; the
         * constructor accepts bit 1. Input with no elements leaves seenFields at 0 and the
         * constructor throws a missing-field exception.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Object rates = null;
            int reading = 1;
            int seenFields = 0;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(typeDescriptor);
            compositeDecoder.decodeSequentially();
            while (reading != 0) {
                int index = compositeDecoder.decodeElementIndex(typeDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index != 0) {
                    // Only index 0 exists; any other index means the decoder reported an element
                    // this descriptor does not define.
                    throw new UnknownFieldException(index);
                } else {
                    rates = compositeDecoder.decodeSerializableElement(typeDescriptor, 0, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE), rates);
                    // Bit 1 records that rates was read; the bitmask constructor checks exactly
                    // this bit.
                    seenFields |= 1;
                }
            }
            compositeDecoder.endStructure(typeDescriptor);
            return new GetCryptoExchangeRatesResponse(seenFields, (Map) rates);
        }

        /**
         * Writes rates unconditionally at index 0; there is no shouldEncodeElementDefault check
         * because the element is required.
         */
        @Override
        public final void serialize(Encoder serialEncoder, Object value) {
            GetCryptoExchangeRatesResponse getCryptoExchangeRatesResponse = (GetCryptoExchangeRatesResponse) value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(getCryptoExchangeRatesResponse, "value");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(typeDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(typeDescriptor, "serialDesc");
            output.encodeSerializableElement(typeDescriptor, 0, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE), getCryptoExchangeRatesResponse.rates);
            output.endStructure(typeDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            GetCryptoExchangeRatesResponse.Serializer serializer = new GetCryptoExchangeRatesResponse.Serializer();
            INSTANCE = serializer;
            // The descriptor declares exactly one element; the count 1 must match the single
            // addElement call below.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.gravity.remote.model.response.GetCryptoExchangeRatesResponse", serializer, 1);
            // false marks rates as required, which is why the constructor demands bit 1 of
            // seenFields.
            pluginGeneratedSerialDescriptor.addElement("rates", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Used by deserialize: seenFields & 1 must equal 1, otherwise throwMissingFieldException
     * throws and the throw null after it is never reached.
     */
    public GetCryptoExchangeRatesResponse(int seenFields, Map rates) {
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, Serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rates = rates;
    }
}
