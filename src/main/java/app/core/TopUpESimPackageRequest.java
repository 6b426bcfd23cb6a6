/*
 * Serializable top-up request carrying country code, currency code, SIM identifier, package type
 * id and sales channel, with a generated serializer that writes five elements and rebuilds them on
 * decode. The first four elements are required; the fifth is optional and falls back to the fixed
 * channel string when absent. A four-argument constructor serves callers and a mask-checking
 * constructor serves the decoder.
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
public final class TopUpESimPackageRequest {
    public static final Companion Companion = new Companion();

    public final String countryCode;
    public final String currencyCode;
    /**
     * Serialized under the element name sim_id, not iccid, so payloads must use sim_id.
     */
    public final String iccid;
    public final long packageTypeId;
    /**
     * Always "app_b2c" when built by the four-argument constructor; a decoded payload may carry
     * any other value.
     */
    public final String salesChannel;

    /**
     * Null checks on the three strings fail fast here, so hashCode can dereference them later
     * without guards.
     */
    public TopUpESimPackageRequest(String countryCode, String currencyCode, String iccid, long packageTypeId) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(iccid, "iccid");
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.iccid = iccid;
        this.packageTypeId = packageTypeId;
        this.salesChannel = "app_b2c";
    }

    public final String toString() {
        return new StringBuilder("TopUpESimPackageRequest(countryCode=").append(this.countryCode)
                .append(", currencyCode=").append(this.currencyCode).append(", iccid=").append(this.iccid)
                .append(", packageTypeId=").append(this.packageTypeId).append(", salesChannel=").append(this.salesChannel).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopUpESimPackageRequest)) {
            return false;
        }
        TopUpESimPackageRequest that = (TopUpESimPackageRequest) obj;
        return Intrinsics.areEqual(this.countryCode, that.countryCode) &&
                Intrinsics.areEqual(this.currencyCode, that.currencyCode) &&
                Intrinsics.areEqual(this.iccid, that.iccid) &&
                this.packageTypeId == that.packageTypeId &&
                Intrinsics.areEqual(this.salesChannel, that.salesChannel);
    }

    public final int hashCode() {
        int h = this.countryCode.hashCode();
        int h1 = h * 31 + this.currencyCode.hashCode();
        int h2 = h1 * 31 + this.iccid.hashCode();
        long p = this.packageTypeId;
        // The long is folded by XOR with its upper 32 bits: packageTypeId 2^32 + 5 folds to (2^32
        // + 5) ^ 1, whose low int is 4.
        return (((h2 * 31) + ((int) (p ^ (p >>> 32)))) * 31) + this.salesChannel.hashCode();
    }

    /**
     * Decoder constructor: seen bits 1, 2, 4 and 8 mark the four required elements and bit 16 the
     * optional channel. seen 7, lacking the package type id, fails the check, while seen 15 passes
     * and takes the default channel.
     */
    public TopUpESimPackageRequest(int seen, String countryCode, String currencyCode, String iccid, long packageTypeId, String salesChannel) {
        if (15 != (seen & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 15, $serializer.descriptor);
            // The mask and descriptor let the report name the absent elements; the throw null
            // after it stops construction even if the call returned.
            throw null;
        }
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.iccid = iccid;
        this.packageTypeId = packageTypeId;
        // Bit 16 clear means sales_channel was not read, so the same default as the public
        // constructor applies and both paths agree.
        if ((seen & 16) == 0) {
            salesChannel = "app_b2c";
        }
        this.salesChannel = salesChannel;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.mobile.model.esim.TopUpESimPackageRequest", INSTANCE, 5);
            serialDescriptor.addElement("country_code", false);
            serialDescriptor.addElement("currency_code", false);
            serialDescriptor.addElement("sim_id", false);
            serialDescriptor.addElement("package_type_id", false);
            // true marks this element optional, matching the bit 16 default in the mask
            // constructor; the other four are required.
            serialDescriptor.addElement("sales_channel", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One serializer per element index: LongSerializer.INSTANCE serves the long at index 3 and StringSerializer.INSTANCE the
            // strings.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is discarded, so the loop below always reads element indices one by one.
            input.decodeSequentially();
            int seen = 0;
            String countryCode = null;
            String currencyCode = null;
            String iccid = null;
            String salesChannel = null;
            long packageTypeId = 0L;
            boolean reading = true;
            // Each recognised index sets its bit in seen; -1 ends the loop and any other index
            // throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        countryCode = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        currencyCode = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        iccid = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        packageTypeId = input.decodeLongElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        salesChannel = input.decodeStringElement(desc, 4);
                        seen |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // Unread elements arrive as null or 0 and are either rejected by the mask check or,
            // for the channel, replaced by the default.
            return new TopUpESimPackageRequest(seen, countryCode, currencyCode, iccid, packageTypeId, salesChannel);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            TopUpESimPackageRequest request = (TopUpESimPackageRequest) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, request.countryCode);
            output.encodeStringElement(desc, 1, request.currencyCode);
            output.encodeStringElement(desc, 2, request.iccid);
            output.encodeLongElement(desc, 3, request.packageTypeId);
            // The channel is written unconditionally, even when it equals the default.
            output.encodeStringElement(desc, 4, request.salesChannel);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // No type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer<TopUpESimPackageRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
