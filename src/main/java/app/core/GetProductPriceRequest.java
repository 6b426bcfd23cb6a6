/*
 * Request body holding one required product id string, serialized under the key product_id. The
 * public constructor rejects a null id; the bitmask constructor, reached from deserialize, instead
 * rejects input where the id element never appeared. deserialize reads index 0 as a string and
 * sets bit 1; serialize always writes the id at index 0. equals, hashCode and toString all depend
 * on productId alone.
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
public final class GetProductPriceRequest {
    public final String productId;
    public static final Companion Companion = new Companion();

    /**
     * Entry point returning the one Serializer instance for this class.
     */
    public static final class Companion {
        public final KSerializer<GetProductPriceRequest> serializer() {
            return GetProductPriceRequest.Serializer.INSTANCE;
        }
    }

    /**
     * Output looks like GetProductPriceRequest(productId=abc) for an id of abc.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetProductPriceRequest(productId=");
        return sb.append(productId).append(')').toString();
    }

    /**
     * checkNotNullParameter throws at once if productId is null, so an instance built by this
     * constructor always holds a non-null id.
     */
    public GetProductPriceRequest(String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetProductPriceRequest)) {
            return false;
        }
        if (!Intrinsics.areEqual(productId, ((GetProductPriceRequest) other).productId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return productId.hashCode();
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final GetProductPriceRequest.Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // A single plain, non-nullable string serializer for element 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        /**
         * Example: input holding only product_id abc yields index 0, productId abc and seenFields
         * 1, then -1 ends the loop and the constructor accepts it. An empty object leaves
         * seenFields at 0 and construction fails with a missing-field exception.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Object productId = null;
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
                    // Any index other than 0 and -1 is not in the descriptor and raises
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                } else {
                    // decodeStringElement returns a String, kept in an Object local until the
                    // final cast.
                    productId = compositeDecoder.decodeStringElement(typeDescriptor, 0);
                    // Bit 1 tells the bitmask constructor that the required element was present.
                    seenFields |= 1;
                }
            }
            compositeDecoder.endStructure(typeDescriptor);
            return new GetProductPriceRequest(seenFields, (String) productId);
        }

        /**
         * The id is always written because it is required; there is no default to skip.
         */
        @Override
        public final void serialize(Encoder serialEncoder, Object value) {
            GetProductPriceRequest getProductPriceRequest = (GetProductPriceRequest) value;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(getProductPriceRequest, "value");
            SerialDescriptor typeDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(typeDescriptor);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(typeDescriptor, "serialDesc");
            output.encodeStringElement(typeDescriptor, 0, getProductPriceRequest.productId);
            output.endStructure(typeDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            GetProductPriceRequest.Serializer serializer = new GetProductPriceRequest.Serializer();
            INSTANCE = serializer;
            // One element, matching the single field and the single child serializer.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.request.GetProductPriceRequest", serializer, 1);
            // The wire key is product_id, not the Java field name; false makes it required.
            pluginGeneratedSerialDescriptor.addElement("product_id", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    /**
     * Checks only bit 1 of seenFields. Example: seenFields 1 passes; 0 reaches
     * throwMissingFieldException, which always throws, so throw null is never reached.
     */
    public GetProductPriceRequest(int seenFields, String productId) {
        if (1 != (seenFields & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 1, Serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.productId = productId;
    }
}
