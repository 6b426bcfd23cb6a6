/*
 * A two-field value, a required country code and an optional query date, serialized with
 * kotlinx.serialization as country_code and query_date. The nested serializer reads elements in
 * any order and records in a bit mask which ones it saw. It then hands that mask to the
 * mask-taking constructor, which enforces country_code and defaults query_date to null. Encoding
 * always writes country_code and writes query_date only when it is non-null or the format asks for
 * defaults. The one-argument constructor builds requests with no date.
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
public final class GetProductsByCountryRequest {
    /**
     * serializer() returns the shared serializer instance, the entry point kotlinx.serialization
     * uses for this type.
     */
    public static final Companion Companion = new Companion();

    public final String countryCode;

    public final String queryDate;

    public static final class Companion {
        public final KSerializer<GetProductsByCountryRequest> serializer() {
            return GetProductsByCountryRequestSerializer.INSTANCE;
        }
    }

    /**
     * Bit 1 of seenMask means country_code was read and bit 2 means query_date was read. A mask of
     * 0 throws a missing-field exception for country_code, a mask of 1 gives a null date, and 3
     * keeps both decoded values.
     */
    public GetProductsByCountryRequest(int seenMask, String countryCode, String queryDate) {
        if (1 != (seenMask & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 1, GetProductsByCountryRequestSerializer.descriptor);
            throw null;
        }
        this.countryCode = countryCode;
        if ((seenMask & 2) == 0) {
            this.queryDate = null;
        } else {
            this.queryDate = queryDate;
        }
    }

    /**
     * queryDate is fixed at null, the same value the decoder applies when query_date is absent.
     */
    public GetProductsByCountryRequest(String countryCode) {
        this.countryCode = countryCode;
        this.queryDate = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetProductsByCountryRequest)) {
            return false;
        }
        GetProductsByCountryRequest getProductsByCountryRequest = (GetProductsByCountryRequest) obj;
        if (!Intrinsics.areEqual(this.countryCode, getProductsByCountryRequest.countryCode) || !Intrinsics.areEqual(this.queryDate, getProductsByCountryRequest.queryDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies the country hash by 31 and adds the date hash, or 0 for a null date; with a
        // null date the result is just 31 times the country hash.
        int hashCode = this.countryCode.hashCode() * 31;
        String queryDate = this.queryDate;
        return hashCode + (queryDate == null ? 0 : queryDate.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GetProductsByCountryRequest(countryCode=");
        builder.append(this.countryCode);
        builder.append(", queryDate=");
        return builder.append(this.queryDate).append(')').toString();
    }

    public static final class GetProductsByCountryRequestSerializer implements GeneratedSerializer {
        public static final GetProductsByCountryRequestSerializer INSTANCE = new GetProductsByCountryRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The order of the addElement calls sets the element index the decoder reports (0 and
            // 1), and the boolean marks query_date as optional, so its absence is not an error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.request.GetProductsByCountryRequest", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("country_code", false);
            pluginGeneratedSerialDescriptor.addElement("query_date", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Element serializers in index order: a plain string for country_code and a nullable
            // string for query_date, matching the descriptor.
            KSerializer<?>[] kSerializerArr = new KSerializer[2];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            kSerializerArr[0] = stringSerializer;
            kSerializerArr[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            return kSerializerArr;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            composite.decodeSequentially();
            boolean reading = true;
            int seenMask = 0;
            String countryCode = null;
            String queryDate = null;
            while (reading) {
                // decodeElementIndex returns -1 once the structure has no more elements, which
                // ends the loop; any index above 1 raises UnknownFieldException.
                int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    countryCode = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // The current queryDate is passed as the previous value, as the
                    // nullable-element decoding call takes one.
                    queryDate = (String) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, queryDate);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(pluginGeneratedSerialDescriptor);
            // The mask, not null checks, tells which fields were present, because query_date can
            // legitimately decode as null.
            return new GetProductsByCountryRequest(seenMask, countryCode, queryDate);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            GetProductsByCountryRequest getProductsByCountryRequest = (GetProductsByCountryRequest) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(getProductsByCountryRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = GetProductsByCountryRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, getProductsByCountryRequest.countryCode);
            // A null query_date is left out unless the format asks for defaults, so a request
            // built with the one-argument constructor usually encodes country_code alone.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || getProductsByCountryRequest.queryDate != null) {
                output.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, getProductsByCountryRequest.queryDate);
            }
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The type has no type parameters, so the array is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
