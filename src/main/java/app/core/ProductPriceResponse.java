package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class ProductPriceResponse {
    public static final Companion Companion = new Companion();
    public final String expires;
    public final String fee;
    public final Map<String, PriceTier> fixPrice;
    public final PriceInfo varPrice;

    public static final class Companion {
        public final KSerializer<ProductPriceResponse> serializer() {
            return ProductPriceResponseSerializer.INSTANCE;
        }
    }

    public static final class ProductPriceResponseSerializer implements GeneratedSerializer {
        public static final ProductPriceResponseSerializer INSTANCE = new ProductPriceResponseSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.response.GetProductPriceResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.k("", false);
            pluginGeneratedSerialDescriptor.k("expires", false);
            pluginGeneratedSerialDescriptor.k("var_price", true);
            pluginGeneratedSerialDescriptor.k("fix_price", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = SerializerExtensions.nullable(PriceInfo.PriceInfoSerializer.INSTANCE);
            serializers[3] = SerializerExtensions.nullable(new MapSerializer<>(stringSerializer, PriceTier.PriceTierSerializer.INSTANCE));
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            StructureDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            Object varPrice = null;
            boolean reading = true;
            Object fixPrice = null;
            String fee = null;
            String expires = null;
            int seen = 0;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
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
                        varPrice = input.decodeNullableElement(desc, 2, PriceInfo.PriceInfoSerializer.INSTANCE, varPrice);
                        seen |= 4;
                        break;
                    case 3:
                        fixPrice = input.decodeNullableElement(desc, 3, new MapSerializer<>(StringSerializer.INSTANCE, PriceTier.PriceTierSerializer.INSTANCE), fixPrice);
                        seen |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new ProductPriceResponse(seen, fee, expires, (PriceInfo) varPrice, (Map) fixPrice);
        }

        @Override
        public final void serialize(SerialEncoder serialEncoder, Object obj) {
            ProductPriceResponse value = (ProductPriceResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            StructureEncoder output = serialEncoder.beginStructure(desc);
            Companion companion = ProductPriceResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeStringElement(0, value.fee, desc);
            output.encodeStringElement(1, value.expires, desc);
            boolean encodeVarPrice = output.shouldEncodeDefaults(desc);
            PriceInfo varPrice = value.varPrice;
            if (encodeVarPrice || varPrice != null) {
                output.encodeNullableElement(desc, 2, PriceInfo.PriceInfoSerializer.INSTANCE, varPrice);
            }
            boolean encodeFixPrice = output.shouldEncodeDefaults(desc);
            Map<String, PriceTier> fixPrice = value.fixPrice;
            if (encodeFixPrice || fixPrice != null) {
                output.encodeNullableElement(desc, 3, new MapSerializer<>(StringSerializer.INSTANCE, PriceTier.PriceTierSerializer.INSTANCE), fixPrice);
            }
            output.endStructure(desc);
        }

        @Override
        public final TypeDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return SerializerArrays.EMPTY;
        }
    }

    public ProductPriceResponse(int i, String str, String str2, PriceInfo priceInfo, Map map) {
        if ((i & 3) != 3) {
            SerialUtils.throwMissingFields(i, 3, ProductPriceResponseSerializer.descriptor);
            throw null;
        }
        this.fee = str;
        this.expires = str2;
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
        int m = HashCodes.combine(this.expires, this.fee.hashCode() * 31, 31);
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
        if (!Intrinsics.areEqual(this.fee, productPriceResponse.fee) || !Intrinsics.areEqual(this.expires, productPriceResponse.expires) || !Intrinsics.areEqual(this.varPrice, productPriceResponse.varPrice) || !Intrinsics.areEqual(this.fixPrice, productPriceResponse.fixPrice)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "GetProductPriceResponse(fee=" + this.fee + ", expires=" + this.expires + ", varPrice=" + this.varPrice + ", fixPrice=" + this.fixPrice + ")";
    }
}
