/*
 * Describes a data bundle record and its kotlinx.serialization serializer, which writes the ten
 * fields under the serial names id, name, country, price, featured, currency, duration, volume,
 * created_at and status, inside a structure named io.mivezo.data.mobile.model.DataBundleDTO.
 * Companion.serializer hands out the single DataBundleDtoSerializer instance. Its deserialize
 * reads elements in whatever order the decoder yields them, records each one in a bit mask and
 * passes that mask to the constructor, which rejects the record unless all ten arrived. serialize
 * writes the fields back in element index order, and equals, hashCode and toString cover all ten
 * fields.
 */
package io.mivezo.data.mobile.model;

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

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import app.core.Helpers;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

@Serializable
public final class DataBundle2 {
    /**
     * Static access point in the style of a Kotlin companion object, so callers reach the
     * serializer through DataBundle2.Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    /**
     * Serialized under the element name "id", at index 0.
     */
    public final String bundleId;
    public final String country;
    /**
     * Serialized as "created_at", at index 8, and kept as a plain string with no date parsing.
     */
    public final String createdAt;
    public final String currency;
    public final String duration;
    /**
     * The only primitive field: a missing value would be left as false, but the mask check in the
     * constructor rejects that case.
     */
    public final boolean featured;
    public final String name;
    /**
     * Kept as a string, so the serializer neither parses it nor checks it as a number.
     */
    public final String price;
    public final DataBundleStatus status;
    public final String volume;

    public static final class Companion {
        /**
         * Returns the same serializer instance on every call; it is created once in
         * DataBundleDtoSerializer's static block.
         */
        public final KSerializer<DataBundle2> serializer() {
            return DataBundleDtoSerializer.INSTANCE;
        }
    }

    /**
     * Stateless singleton serializer. The descriptor built in the static block fixes the element
     * indices that childSerializers, deserialize and serialize all rely on, so these must change
     * together.
     */
    public static final class DataBundleDtoSerializer implements GeneratedSerializer {
        public static final DataBundleDtoSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The descriptor receives the serializer itself and an element count of 10. Adding a
            // field means raising this count, adding an element here, and extending every index
            // switch and the 1023 mask.
            DataBundleDtoSerializer dataBundleDtoSerializer = new DataBundleDtoSerializer();
            INSTANCE = dataBundleDtoSerializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.DataBundleDTO", dataBundleDtoSerializer, 10);
            // Each addElement takes the next index, starting at 0, so the call order here defines
            // the indices. false marks the element as not optional.
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("country", false);
            pluginGeneratedSerialDescriptor.addElement("price", false);
            pluginGeneratedSerialDescriptor.addElement("featured", false);
            pluginGeneratedSerialDescriptor.addElement("currency", false);
            pluginGeneratedSerialDescriptor.addElement("duration", false);
            pluginGeneratedSerialDescriptor.addElement("volume", false);
            pluginGeneratedSerialDescriptor.addElement("created_at", false);
            pluginGeneratedSerialDescriptor.addElement("status", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Entries line up with element indices: position 4 is featured, position 9 is status,
            // and the rest reuse StringSerializer.INSTANCE for the String fields.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    BooleanSerializer.INSTANCE,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    stringSerializer,
                    DataBundleStatus.Companion.serializer()
            };
        }

        /**
         * Fills locals by element index until the decoder reports the end, then builds the object
         * through the constructor, which checks the mask.
         */
        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            compositeDecoder.decodeSequentially();
            // Held as Object because decodeSerializableElement returns a generic value; it is cast
            // back to DataBundleStatus when the object is built.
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
                // Indices come from the descriptor, so input keys may arrive in any order: status
                // before id lands in case 9 and then case 0. A key repeated in the input
                // overwrites the earlier value and sets the same bit again.
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        // end of the structure
                        decoding = false;
                        break;
                    case 0:
                        bundleId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        // Bit k marks element k: index 0 sets 1, index 3 sets 8 and index 9 sets
                        // 512. All ten bits together sum to 1023.
                        i |= 1;
                        break;
                    case 1:
                        name = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        country = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        price = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        featured = compositeDecoder.decodeBooleanElement(pluginGeneratedSerialDescriptor, 4);
                        i |= 16;
                        break;
                    case 5:
                        currency = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        i |= 32;
                        break;
                    case 6:
                        duration = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        break;
                    case 7:
                        volume = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 7);
                        i |= 128;
                        break;
                    case 8:
                        createdAt = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 8);
                        i |= 256;
                        break;
                    case 9:
                        // The value held so far is passed as the previous value, which the decoder
                        // may use when the element occurs more than once.
                        status = compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 9, DataBundleStatus.Companion.serializer(), status);
                        i |= 512;
                        break;
                    default:
                        // Any index outside 0..9 aborts decoding instead of being skipped.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure is closed before construction, so a missing-field error from the
            // constructor comes only after the whole input has been read.
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // Elements that were never decoded are still null or false here; only the mask lets
            // the constructor tell them apart from decoded values.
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
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast comes before the null checks, so a value of another type fails with
            // ClassCastException instead.
            DataBundle2 dataBundle = (DataBundle2) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(dataBundle, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Every element is handed to the encoder, in index order 0 to 9, and none is left out.
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 0, dataBundle.bundleId);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 1, dataBundle.name);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 2, dataBundle.country);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 3, dataBundle.price);
            compositeEncoder.encodeBooleanElement(pluginGeneratedSerialDescriptor, 4, dataBundle.featured);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 5, dataBundle.currency);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 6, dataBundle.duration);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 7, dataBundle.volume);
            compositeEncoder.encodeStringElement(pluginGeneratedSerialDescriptor, 8, dataBundle.createdAt);
            compositeEncoder.encodeSerializableElement(pluginGeneratedSerialDescriptor, 9, DataBundleStatus.Companion.serializer(), dataBundle.status);
            compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
        }

        /**
         * Empty because DataBundle2 has no type parameters.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Parameter i is the presence mask built by deserialize. The other parameters follow the
     * descriptor's element order, not the order in which the fields are declared.
     */
    public DataBundle2(int i, String bundleId, String name, String country, String price, boolean featured, String currency, String duration, String volume, String createdAt, DataBundleStatus status) {
        // all ten fields are required, so every bit of the mask must be set
        if (1023 != (i & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1023, DataBundleDtoSerializer.descriptor);
            // Never reached, because the helper always throws.
            throw null;
        }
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
        // Strings are compared through Intrinsics.areEqual, which accepts nulls; featured and
        // status are compared with ==, so status is compared by reference.
        return Intrinsics.areEqual(this.bundleId, dataBundle2.bundleId) && Intrinsics.areEqual(this.name, dataBundle2.name) && Intrinsics.areEqual(this.country, dataBundle2.country) && Intrinsics.areEqual(this.price, dataBundle2.price) && this.featured == dataBundle2.featured && Intrinsics.areEqual(this.currency, dataBundle2.currency) && Intrinsics.areEqual(this.duration, dataBundle2.duration) && Intrinsics.areEqual(this.volume, dataBundle2.volume) && Intrinsics.areEqual(this.createdAt, dataBundle2.createdAt) && this.status == dataBundle2.status;
    }

    @Override
    public final int hashCode() {
        // Folds the nine fields from bundleId to createdAt with multiplier 31, with featured
        // counting as 1 or 0, then multiplies by 31 once more and adds status.hashCode(). Every
        // reference field is dereferenced here, so all of them must be non-null.
        return this.status.hashCode() + ((((((((((((this.bundleId.hashCode() * 31 + this.name.hashCode()) * 31 + this.country.hashCode()) * 31 + this.price.hashCode()) * 31 + (this.featured ? 1 : 0)) * 31) + this.currency.hashCode()) * 31) + this.duration.hashCode()) * 31) + this.volume.hashCode()) * 31) + this.createdAt.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Labels the output DataBundleDTO and the first field id, following the serial names
        // rather than the Java names.
        return "DataBundleDTO(id=" + this.bundleId + ", name=" + this.name + ", country=" + this.country + ", price=" + this.price + ", featured=" + this.featured + ", currency=" + this.currency + ", duration=" + this.duration + ", volume=" + this.volume + ", createdAt=" + this.createdAt + ", status=" + this.status + ")";
    }
}
