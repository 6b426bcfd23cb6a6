/*
 * A serializable request value that carries a country code, a currency code, a package type id and
 * a sales channel that defaults to a fixed string. The nested Serializer maps the four fields by
 * index to snake_case keys. deserialize collects the values and a bit mask of the keys it read,
 * then passes both to the mask-taking constructor. That constructor rejects input that lacks any
 * of the first three keys and fills in the default channel when the fourth is absent. Companion
 * hands out the one shared serializer instance.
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
public final class PurchaseESimPackageRequest
{
    /**
     * Static access point that callers use to reach the serializer through serializer().
     */
    public static final Companion Companion = new Companion();
    public final String countryCode;
    public final String currencyCode;
    public final long packageTypeId;
    /**
     * The public constructor never sets this field to anything but the default. Only the
     * deserializing constructor can store another value, when the input contains sales_channel.
     */
    public final String salesChannel;


    /**
     * checkNotNullParameter rejects null codes before any field is assigned. salesChannel always
     * gets the default here, so a caller cannot choose a channel through this constructor.
     */
    public PurchaseESimPackageRequest(long packageTypeId, String countryCode, String currencyCode)
    {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.packageTypeId = packageTypeId;
        this.salesChannel = "app_b2c";
    }


    @Override
    public final int hashCode()
    {
        // This mixes the fields in the order countryCode, currencyCode, packageTypeId,
        // salesChannel, multiplying by 31 at each step. The long is folded to an int by XOR of its
        // high and low halves. For example, packageTypeId 5 folds to 5 because its high half is
        // zero.
        int result = this.countryCode.hashCode() * 31;
        int currencyHash = (this.currencyCode.hashCode() + result) * 31;
        long packageType = this.packageTypeId;
        return this.salesChannel.hashCode() + (currencyHash + (int) (packageType ^ packageType >>> 32)) * 31;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("PurchaseESimPackageRequest(countryCode=");
        sb.append(this.countryCode);
        sb.append(", currencyCode=");
        sb.append(this.currencyCode);
        sb.append(", packageTypeId=");
        sb.append(this.packageTypeId);
        sb.append(", salesChannel=");
        return sb.append(this.salesChannel).append(')').toString();
    }


    // Used by the deserializer; "seen" is the bit mask of fields read from the input.
    public PurchaseESimPackageRequest(int seen, long packageTypeId, String countryCode, String currencyCode, String salesChannel)
    {
        // Bits 1, 2 and 4 mark country_code, currency_code and package_type_id, and all three are
        // required. A mask of 5 means the currency is missing, so it fails here. Bit 8, for
        // sales_channel, is optional.
        if (7 != (seen & 7))
        {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.descriptor);
            throw null;
        }
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.packageTypeId = packageTypeId;
        // When sales_channel is absent, the field gets the same default as the public constructor,
        // so decoding input without that key gives a value equal to one built directly.
        if ((seen & 8) == 0)
        {
            this.salesChannel = "app_b2c";
        }
        else
        {
            this.salesChannel = salesChannel;
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        // equals compares the same four fields that hashCode mixes, so equal requests always have
        // equal hashes.
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof PurchaseESimPackageRequest))
        {
            return false;
        }
        PurchaseESimPackageRequest that = (PurchaseESimPackageRequest) other;
        String countryCode = that.countryCode;
        if (!Intrinsics.areEqual(this.countryCode, countryCode))
        {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, that.currencyCode))
        {
            return false;
        }
        if (this.packageTypeId != that.packageTypeId)
        {
            return false;
        }
        if (!Intrinsics.areEqual(this.salesChannel, that.salesChannel))
        {
            return false;
        }
        return true;
    }


    /**
     * Singleton serializer. Element indices 0 to 3 must match across the descriptor,
     * childSerializers, deserialize and serialize, so reordering one means reordering all of them.
     */
    public static final class Serializer implements GeneratedSerializer
    {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static
        {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The second argument to addElement marks an element as optional, so sales_channel is
            // the only key the input may omit.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.PurchaseESimPackageRequest", serializer, 4);
            serialDescriptor.addElement("country_code", false);
            serialDescriptor.addElement("currency_code", false);
            serialDescriptor.addElement("package_type_id", false);
            serialDescriptor.addElement("sales_channel", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers()
        {
            // Follows the descriptor's index order: strings at 0, 1 and 3, and the long at 2.
            KSerializer[] serializers = new KSerializer[4];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = LongSerializer.INSTANCE;
            serializers[3] = stringSerializer;
            return serializers;
        }

        @Override
        public final Object deserialize(Decoder decoder)
        {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = Serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // The result is ignored, so the index loop below always runs. The loop works whether
            // or not the format delivers elements in order.
            compositeDecoder.decodeSequentially();
            int seen = 0;
            String countryCode = null;
            String currencyCode = null;
            String salesChannel = null;
            // These starting values only survive when a key is absent. The constructor checks the
            // mask first, and a missing package_type_id makes it throw, so the 0 here never
            // reaches an object.
            long packageTypeId = 0L;
            boolean reading = true;
            while (reading)
            {
                // -1 signals the end of the structure. Each known index reads its field and sets
                // its bit, so reading indices 0, 2 and 1 leaves seen at 7. Any other index throws
                // UnknownFieldException.
                int n = compositeDecoder.decodeElementIndex(serialDesc);
                if (n != -1)
                {
                    if (n != 0)
                    {
                        if (n != 1)
                        {
                            if (n != 2)
                            {
                                if (n != 3)
                                {
                                    throw new UnknownFieldException(n);
                                }
                                salesChannel = compositeDecoder.decodeStringElement(serialDesc, 3);
                                seen |= 8;
                            }
                            else
                            {
                                packageTypeId = compositeDecoder.decodeLongElement(serialDesc, 2);
                                seen |= 4;
                            }
                        }
                        else
                        {
                            currencyCode = compositeDecoder.decodeStringElement(serialDesc, 1);
                            seen |= 2;
                        }
                    }
                    else
                    {
                        countryCode = compositeDecoder.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                    }
                }
                else
                {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDesc);
            // If a key appears twice, its later value wins, because each branch simply reassigns
            // the variable.
            return new PurchaseESimPackageRequest(seen, packageTypeId, countryCode, currencyCode, salesChannel);
        }

        @Override
        public final void serialize(Encoder encoder, Object value)
        {
            PurchaseESimPackageRequest request = (PurchaseESimPackageRequest) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor serialDesc = Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = PurchaseESimPackageRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // All four elements are always written, including salesChannel when it still holds the
            // default.
            output.encodeStringElement(serialDesc, 0, request.countryCode);
            output.encodeStringElement(serialDesc, 1, request.currencyCode);
            output.encodeLongElement(serialDesc, 2, request.packageTypeId);
            output.encodeStringElement(serialDesc, 3, request.salesChannel);
            output.endStructure(serialDesc);
        }

        @Override
        public final SerialDescriptor getDescriptor()
        {
            return Serializer.descriptor;
        }


        @Override
        public final KSerializer<?>[] typeParametersSerializers()
        {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class Companion
    {
        /**
         * Returns the singleton, so every call gives the same serializer.
         */
        public final KSerializer<PurchaseESimPackageRequest> serializer()
        {
            return Serializer.INSTANCE;
        }
    }
}
