/*
 * Defines an immutable key/price pair of strings together with its kotlinx.serialization
 * serializer. The nested serializer describes two required elements, key at index 0 and price at
 * index 1, and writes them in that order. On reading, it records each index it sees as a bit in a
 * mask, and the mask-taking constructor checks that mask before it builds the object. The
 * Companion hands out the serializer singleton.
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





import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class FixPriceModel {

    public static final ModuleUserSettings Companion = new ModuleUserSettings();
    public final String key;
    public final String price;

    public static final class FixPriceModelSerializer implements GeneratedSerializer {

        public static final FixPriceModelSerializer INSTANCE = new FixPriceModelSerializer();
        /**
         * Built once in the static block below; every serialize, deserialize and getDescriptor
         * call uses this same instance.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element count 2 must match the number of addElement calls, and false marks each
            // element as not optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.request.FixPriceModel", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("key", false);
            pluginGeneratedSerialDescriptor.addElement("price", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            FixPriceModel input = (FixPriceModel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(input, "value");
            CompositeEncoder output = encoder.beginStructure(getDescriptor());
            ModuleUserSettings companion = FixPriceModel.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(getDescriptor(), "serialDesc");
            // Indexes 0 and 1 must match the order of the addElement calls and the index branches
            // in deserialize.
            output.encodeStringElement(getDescriptor(), 0, input.key);
            output.encodeStringElement(getDescriptor(), 1, input.price);
            output.endStructure(getDescriptor());
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");

            CompositeDecoder compositeDecoder = decoder.beginStructure(getDescriptor());
            // The result of decodeSequentially is discarded, so the loop below always reads
            // elements one index at a time.
            compositeDecoder.decodeSequentially();
            String key = null;
            boolean z = true;
            int i = 0;
            String price = null;
            // decodeElementIndex returns -1 (DECODE_DONE) when no elements remain. Each known
            // index sets its own bit, so reading both fields gives mask 3 (binary 11).
            while (z) {
                int n = compositeDecoder.decodeElementIndex(getDescriptor());
                if (n == -1) {
                    z = false;
                } else if (n == 0) {
                    key = compositeDecoder.decodeStringElement(getDescriptor(), 0);
                    i |= 1;
                } else if (n != 1) {
                    // Any index other than 0 or 1 is an element this descriptor does not define,
                    // and decoding fails.
                    throw new UnknownFieldException(n);
                } else {
                    price = compositeDecoder.decodeStringElement(getDescriptor(), 1);
                    i |= 2;
                }
            }
            compositeDecoder.endStructure(getDescriptor());

            // The mask goes to the checking constructor. For example, input holding only key gives
            // mask 1, and construction fails with a missing-field error.
            return new FixPriceModel(i, key, price);

        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One String serializer per element, in index order.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
    }

    public static final class ModuleUserSettings {
        /**
         * Returns the same shared serializer instance on every call.
         */
        public final KSerializer<FixPriceModel> serializer() {
            return FixPriceModelSerializer.INSTANCE;
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("FixPriceModel(key=").append(this.key).append(", price=").append(this.price).append(')').toString();
    }

    /**
     * Null for either field is rejected by Intrinsics with the parameter's name.
     */
    public FixPriceModel(String key, String price) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(price, "price");
        this.key = key;
        this.price = price;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixPriceModel)) {
            return false;
        }
        FixPriceModel fixPriceModel = (FixPriceModel) obj;
        return Intrinsics.areEqual(key, fixPriceModel.key) && Intrinsics.areEqual(price, fixPriceModel.price);
    }

    @Override
    public final int hashCode() {
        // Computes key.hashCode() * 31 + price.hashCode(), built from the same two fields that
        // equals compares.
        return price.hashCode() + (key.hashCode() * 31);
    }

    /**
     * Used by deserialize: bit 0 means key was read and bit 1 means price was read. Only mask 3
     * builds the object; for example, mask 2 reports key as missing.
     */
    public FixPriceModel(int i, String key, String price) {
        // both fields are required
        if (3 == (i & 3)) {
            this.key = key;
            this.price = price;
        } else {
            PluginExceptionsKt.throwMissingFieldException(i, 3, FixPriceModelSerializer.descriptor);
            // throwMissingFieldException always throws. This throw ends the path, which Java's
            // definite-assignment rule needs for the final fields here.
            throw null;
        }
    }
}
