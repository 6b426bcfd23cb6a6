package io.mivezo.data.mobile.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import app.core.Helpers;
import app.core.hl;
import app.core.j30;
import app.core.kn1;
import app.core.l30;
import app.core.o21;
import app.core.ov2;
import app.core.qn0;
import app.core.r43;
import app.core.wv2;
import app.core.xd0;

/**
 * Wire form of a data bundle. The serial name and the keys "id" and "created_at" differ from this
 * class and its field names, so JSON keys follow the descriptor, not the Java fields.
 */
@wv2
public final class DataBundle2 {
    public static final Companion Companion = new Companion();

    public final String bundleId;
    public final String country;
    public final String createdAt;
    public final String currency;
    public final String duration;
    public final boolean featured;
    public final String name;
    public final String price;
    public final DataBundleStatus status;
    public final String volume;

    public static final class Companion {
        public final kn1<DataBundle2> serializer() {
            return DataBundleDtoSerializer.INSTANCE;
        }
    }

    public static final class DataBundleDtoSerializer implements o21 {
        public static final DataBundleDtoSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is built first because the descriptor constructor takes the serializer
            // itself.
            DataBundleDtoSerializer dataBundleDtoSerializer = new DataBundleDtoSerializer();
            INSTANCE = dataBundleDtoSerializer;
            // The element count 10 must agree with the ten keys below, the childSerializers array,
            // the deserialize switch and the 1023 mask in the constructor.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.DataBundleDTO", dataBundleDtoSerializer, 10);
            // The order of these keys matches indices 0 to 9 used in serialize, deserialize and
            // childSerializers; reordering one side without the others swaps field values.
            pluginGeneratedSerialDescriptor.k("id", false);
            pluginGeneratedSerialDescriptor.k("name", false);
            pluginGeneratedSerialDescriptor.k("country", false);
            pluginGeneratedSerialDescriptor.k("price", false);
            pluginGeneratedSerialDescriptor.k("featured", false);
            pluginGeneratedSerialDescriptor.k("currency", false);
            pluginGeneratedSerialDescriptor.k("duration", false);
            pluginGeneratedSerialDescriptor.k("volume", false);
            pluginGeneratedSerialDescriptor.k("created_at", false);
            pluginGeneratedSerialDescriptor.k("status", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            // Entries line up with element indices: position 4 is featured, position 9 is status,
            // and the rest reuse r43.a for the String fields.
            r43 stringSerializer = r43.a;
            return new kn1[]{
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    hl.a_4,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    DataBundleStatus.Companion.serializer()
            };
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            j30 compositeDecoder = decoder.c(pluginGeneratedSerialDescriptor);
            compositeDecoder.x();
            Object status = null;
            String bundleId = null;
            String name = null;
            String country = null;
            String price = null;
            String currency = null;
            String duration = null;
            String volume = null;
            String createdAt = null;
            boolean decoding = true;
            // one bit per decoded element, checked by the constructor
            int i = 0;
            boolean featured = false;
            while (decoding) {
                int index = compositeDecoder.n(pluginGeneratedSerialDescriptor);
                // -1 ends the loop, 0 to 9 select a field, and any other index throws
                // UnknownFieldException.
                switch (index) {
                    case -1:
                        // end of the structure
                        decoding = false;
                        break;
                    // A key seen twice overwrites the earlier value and sets the same bit again,
                    // so duplicates are not rejected here.
                    case 0:
                        bundleId = compositeDecoder.y(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        name = compositeDecoder.y(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        country = compositeDecoder.y(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        price = compositeDecoder.y(pluginGeneratedSerialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        featured = compositeDecoder.F(pluginGeneratedSerialDescriptor, 4);
                        i |= 16;
                        break;
                    case 5:
                        currency = compositeDecoder.y(pluginGeneratedSerialDescriptor, 5);
                        i |= 32;
                        break;
                    case 6:
                        duration = compositeDecoder.y(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        break;
                    case 7:
                        volume = compositeDecoder.y(pluginGeneratedSerialDescriptor, 7);
                        i |= 128;
                        break;
                    case 8:
                        createdAt = compositeDecoder.y(pluginGeneratedSerialDescriptor, 8);
                        i |= 256;
                        break;
                    case 9:
                        // The previous status is passed back in; the value stays an Object until
                        // the cast in the constructor call.
                        status = compositeDecoder.E(pluginGeneratedSerialDescriptor, 9, DataBundleStatus.Companion.serializer(), status);
                        i |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before construction, so an absent field is only detected
            // afterwards, by the constructor's mask check.
            compositeDecoder.b(pluginGeneratedSerialDescriptor);
            return new DataBundle2(
                    i,
                    bundleId,
                    name,
                    country,
                    price,
                    featured,
                    currency,
                    duration,
                    volume,
                    createdAt,
                    (DataBundleStatus) status);
        }

        @Override
        public final ov2 getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(qn0 encoder, Object value) {
            // Any value other than a DataBundle2 fails this cast with ClassCastException.
            DataBundle2 dataBundle = (DataBundle2) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dataBundle, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            l30 compositeEncoder = encoder.c(pluginGeneratedSerialDescriptor);
            // Every element is written in index order, featured included even when false; nothing
            // is skipped.
            compositeEncoder.F(0, dataBundle.bundleId, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(1, dataBundle.name, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(2, dataBundle.country, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(3, dataBundle.price, pluginGeneratedSerialDescriptor);
            compositeEncoder.g(pluginGeneratedSerialDescriptor, 4, dataBundle.featured);
            compositeEncoder.F(5, dataBundle.currency, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(6, dataBundle.duration, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(7, dataBundle.volume, pluginGeneratedSerialDescriptor);
            compositeEncoder.F(8, dataBundle.createdAt, pluginGeneratedSerialDescriptor);
            compositeEncoder.u(pluginGeneratedSerialDescriptor, 9, DataBundleStatus.Companion.serializer(), dataBundle.status);
            compositeEncoder.b(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final kn1<?>[] typeParametersSerializers() {
            // DataBundle2 has no type parameters.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Bit n of i means element n was decoded. A direct caller must pass 1023, all ten bits set.
     */
    public DataBundle2(int i, String bundleId, String name, String country, String price, boolean featured, String currency, String duration, String volume, String createdAt, DataBundleStatus status) {
        // all ten fields are required, so every bit of the mask must be set
        if (1023 != (i & 1023)) {
            // Example: without status the mask is 511, and 511 & 1023 = 511 is not 1023, so
            // construction fails. Bits above 1023 are masked off and ignored.
            PluginExceptionsKt.throwMissingFieldException(i, 1023, DataBundleDtoSerializer.descriptor);
            // Reached only if the preceding call returns normally.
            throw null;
        }
        // Values are stored as given; nothing here checks them for null.
        this.bundleId = bundleId;
        this.name = name;
        this.country = country;
        this.price = price;
        this.featured = featured;
        this.currency = currency;
        this.duration = duration;
        this.volume = volume;
        this.createdAt = createdAt;
        this.status = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataBundle2)) {
            return false;
        }
        DataBundle2 dataBundle2 = (DataBundle2) other;
        // All ten fields take part; status is compared with ==, by identity.
        return Intrinsics.areEqual(this.bundleId, dataBundle2.bundleId) && Intrinsics.areEqual(this.name, dataBundle2.name) && Intrinsics.areEqual(this.country, dataBundle2.country) && Intrinsics.areEqual(this.price, dataBundle2.price) && this.featured == dataBundle2.featured && Intrinsics.areEqual(this.currency, dataBundle2.currency) && Intrinsics.areEqual(this.duration, dataBundle2.duration) && Intrinsics.areEqual(this.volume, dataBundle2.volume) && Intrinsics.areEqual(this.createdAt, dataBundle2.createdAt) && this.status == dataBundle2.status;
    }

    @Override
    public final int hashCode() {
        // Mixes the same ten fields that equals compares, so equal objects hash equally. featured
        // adds 1 or 0 before the multiply by 31. bundleId and status are dereferenced directly and
        // throw NullPointerException if null.
        return this.status.hashCode() + Helpers.hashCombine(this.createdAt, Helpers.hashCombine(this.volume, Helpers.hashCombine(this.duration, Helpers.hashCombine(this.currency, (Helpers.hashCombine(this.price, Helpers.hashCombine(this.country, Helpers.hashCombine(this.name, this.bundleId.hashCode() * 31, 31), 31), 31) + (this.featured ? 1 : 0)) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Uses the serial name DataBundleDTO and the key "id" rather than the class and field
        // names.
        return "DataBundleDTO(id=" + this.bundleId + ", name=" + this.name + ", country=" + this.country + ", price=" + this.price + ", featured=" + this.featured + ", currency=" + this.currency + ", duration=" + this.duration + ", volume=" + this.volume + ", createdAt=" + this.createdAt + ", status=" + this.status + ")";
    }
}
