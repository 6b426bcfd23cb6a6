/*
 * Models a product price reply and its kotlinx.serialization serializer. The descriptor lists four
 * wire fields: fee and expires are required, var_price and fix_price optional. deserialize reads
 * them in any order, records each one seen in a bitmask and hands the mask to the constructor. The
 * constructor rejects a reply missing fee or expires and leaves unseen optional fields null.
 * serialize always writes the two strings, and writes each optional field when it is non-null or
 * the format asks for defaults. Equality, hashing and the text form cover all four fields.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;



import java.util.Map;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ProductPriceResponse {
    /**
     * Gives callers the shared serializer instance for this type.
     */
    public static final Companion Companion = new Companion();
    public final String expires;
    public final String fee;
    /**
     * Keyed tiers from fix_price; null when the field was absent or explicitly null.
     */
    public final Map<String, PriceTier> fixPrice;
    public final PriceInfo varPrice;

    public static final class Companion {
        public final KSerializer<ProductPriceResponse> serializer() {
            return ProductPriceResponseSerializer.INSTANCE;
        }
    }

    public static final class ProductPriceResponseSerializer implements GeneratedSerializer {
        public static final ProductPriceResponseSerializer INSTANCE = new ProductPriceResponseSerializer();
        /**
         * Built once in the static block and shared by decoding, encoding and the missing-field
         * check in the constructor.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element order fixes the indexes used below: 0 fee, 1 expires, 2 var_price, 3
            // fix_price. The flag true marks an element optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.response.GetProductPriceResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("fee", false);
            pluginGeneratedSerialDescriptor.addElement("expires", false);
            pluginGeneratedSerialDescriptor.addElement("var_price", true);
            pluginGeneratedSerialDescriptor.addElement("fix_price", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Serializers in element-index order. The two optional fields are wrapped as nullable
            // so that an explicit null decodes.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = BuiltinSerializersKt.getNullable(PriceInfo.Companion.serializer());
            serializers[3] = BuiltinSerializersKt.getNullable(new LinkedHashMapSerializer(stringSerializer, PriceTier.Serializer.INSTANCE));
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Decoding always goes through the index loop below, whatever decodeSequentially
            // returns, so fields may arrive in any order.
            input.decodeSequentially();
            Object varPrice = null;
            boolean reading = true;
            Object fixPrice = null;
            String fee = null;
            String expires = null;
            // Bitmask of elements read: 1 fee, 2 expires, 4 var_price, 8 fix_price. For example, a
            // reply with fee, expires and fix_price gives 1|2|8 = 11.
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    // -1 is the decoder's end-of-structure signal and ends the loop.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        fee = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        expires = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // A repeated field is read again, with the value decoded so far passed in.
                        varPrice = input.decodeNullableSerializableElement(desc, 2, PriceInfo.Companion.serializer(), varPrice);
                        seen |= 4;
                        break;
                    case 3:
                        fixPrice = input.decodeNullableSerializableElement(desc, 3, new LinkedHashMapSerializer(StringSerializer.INSTANCE, PriceTier.Serializer.INSTANCE), fixPrice);
                        seen |= 8;
                        break;
                    // An index outside 0..3 aborts decoding with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new ProductPriceResponse(seen, fee, expires, (PriceInfo) varPrice, (Map) fixPrice);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            ProductPriceResponse value = (ProductPriceResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(desc);
            Companion companion = ProductPriceResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeStringElement(desc, 0, value.fee);
            output.encodeStringElement(desc, 1, value.expires);
            // An optional field is written when the format asks for default values or when it is
            // non-null. A null field with defaults off is left out, and a reader then finds it
            // absent and restores null.
            boolean encodeVarPrice = output.shouldEncodeElementDefault(desc, 2);
            PriceInfo varPrice = value.varPrice;
            if (encodeVarPrice || varPrice != null) {
                output.encodeNullableSerializableElement(desc, 2, PriceInfo.Companion.serializer(), varPrice);
            }
            boolean encodeFixPrice = output.shouldEncodeElementDefault(desc, 3);
            Map<String, PriceTier> fixPrice = value.fixPrice;
            if (encodeFixPrice || fixPrice != null) {
                output.encodeNullableSerializableElement(desc, 3, new LinkedHashMapSerializer(StringSerializer.INSTANCE, PriceTier.Serializer.INSTANCE), fixPrice);
            }
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Takes the seen bitmask first, and both low bits must be set. Mask 11 passes, since 11 & 3 =
     * 3. Mask 12 (var_price and fix_price only) gives 12 & 3 = 0 and throws a missing-field
     * exception built from the descriptor.
     */
    public ProductPriceResponse(int i, String str, String str2, PriceInfo priceInfo, Map map) {
        if ((i & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, ProductPriceResponseSerializer.descriptor);
            throw null;
        }
        this.fee = str;
        this.expires = str2;
        // An optional field counts only if its bit is set, so a value passed without its bit is
        // dropped to null.
        if ((i & 4) == 0) {
            this.varPrice = null;
        } else {
            this.varPrice = priceInfo;
        }
        if ((i & 8) == 0) {
            this.fixPrice = null;
        } else {
            this.fixPrice = map;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier; a null optional field contributes 0.
        int m = (this.fee.hashCode() * 31 + this.expires.hashCode()) * 31;
        PriceInfo priceInfo = this.varPrice;
        int hashCode = (m + (priceInfo == null ? 0 : priceInfo.hashCode())) * 31;
        Map<String, PriceTier> map = this.fixPrice;
        return hashCode + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductPriceResponse)) {
            return false;
        }
        ProductPriceResponse productPriceResponse = (ProductPriceResponse) obj;
        // Compares all four fields null-safely, the same fields hashCode uses, so equal objects
        // hash alike.
        if (!Intrinsics.areEqual(this.fee, productPriceResponse.fee) || !Intrinsics.areEqual(this.expires, productPriceResponse.expires) || !Intrinsics.areEqual(this.varPrice, productPriceResponse.varPrice) || !Intrinsics.areEqual(this.fixPrice, productPriceResponse.fixPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // The text form is labelled GetProductPriceResponse rather than with this class's name.
        return "GetProductPriceResponse(fee=" + this.fee + ", expires=" + this.expires + ", varPrice=" + this.varPrice + ", fixPrice=" + this.fixPrice + ")";
    }
}
