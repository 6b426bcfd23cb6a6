package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@wv2
public final class TopUpESimPackageRequest {
    public static final Companion Companion = new Companion();

    public final String countryCode;
    public final String currencyCode;
    public final String iccid;
    public final long packageTypeId;
    public final String salesChannel;

    /**
     * Built in code, salesChannel is always "app_b2c"; only the deserializing constructor can set
     * another value.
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
        return ProtoRegistry.appendStringCharAndGet(new StringBuilder("TopUpESimPackageRequest(countryCode=").append(this.countryCode)
                .append(", currencyCode=").append(this.currencyCode).append(", iccid=").append(this.iccid)
                .append(", packageTypeId=").append(this.packageTypeId).append(", salesChannel="), this.salesChannel, ')');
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
        // Folds the long's high and low 32 bits together, as Long.hashCode does.
        return (((h2 * 31) + ((int) (p ^ (p >>> 32)))) * 31) + this.salesChannel.hashCode();
    }

    public TopUpESimPackageRequest(int seen, String countryCode, String currencyCode, String iccid, long packageTypeId, String salesChannel) {
        // Bits 1, 2, 4 and 8 mark the four required fields. If any is missing, bh3.f1 handles it,
        // and throw null still stops construction if that call returns.
        if (15 != (seen & 15)) {
            bh3.f1(seen, 15, $serializer.descriptor);
            throw null;
        }
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.iccid = iccid;
        this.packageTypeId = packageTypeId;
        // Bit 16 is sales_channel; when it is absent, the same default as the public constructor
        // applies.
        if ((seen & 16) == 0) {
            salesChannel = "app_b2c";
        }
        this.salesChannel = salesChannel;
    }

    public static final class $serializer implements o21 {
        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count 5 must match the k calls below, whose order sets the indices 0 to
            // 4 used by deserialize and serialize.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.mobile.model.esim.TopUpESimPackageRequest", INSTANCE, 5);
            serialDescriptor.k("country_code", false);
            serialDescriptor.k("currency_code", false);
            // The serialized name sim_id maps to the iccid field.
            serialDescriptor.k("sim_id", false);
            serialDescriptor.k("package_type_id", false);
            // true marks this element optional, matching the default applied when bit 16 is unset.
            serialDescriptor.k("sales_channel", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            // One serializer per element index: aw1.a serves the long at index 3 and r43.a the
            // strings.
            return new kn1[]{r43.a, r43.a, r43.a, aw1.a, r43.a};
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            j30 input = decoder.c(desc);
            input.x();
            int seen = 0;
            String countryCode = null;
            String currencyCode = null;
            String iccid = null;
            String salesChannel = null;
            long packageTypeId = 0L;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop. A repeated index overwrites the earlier value, and an index
                // outside 0 to 4 throws UnknownFieldException.
                int index = input.n(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        countryCode = input.y(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        currencyCode = input.y(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        iccid = input.y(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        packageTypeId = input.B(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        salesChannel = input.y(desc, 4);
                        seen |= 16;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure only after the loop has consumed every element.
            input.b(desc);
            return new TopUpESimPackageRequest(seen, countryCode, currencyCode, iccid, packageTypeId, salesChannel);
        }

        @Override
        public final void serialize(qn0 encoder, Object value) {
            TopUpESimPackageRequest request = (TopUpESimPackageRequest) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            l30 output = encoder.c(desc);
            output.F(0, request.countryCode, desc);
            output.F(1, request.currencyCode, desc);
            output.F(2, request.iccid, desc);
            output.s(desc, 3, request.packageTypeId);
            // salesChannel is written even when it holds the default.
            output.F(4, request.salesChannel, desc);
            output.b(desc);
        }

        @Override
        public final ov2 getDescriptor() {
            return descriptor;
        }

        @Override
        public final kn1<?>[] typeParametersSerializers() {
            return cg5.e;
        }
    }

    public static final class Companion {
        public final kn1<TopUpESimPackageRequest> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
