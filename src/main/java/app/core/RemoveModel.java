/*
 * Serializable response model holding two required string lists, read and written under the wire
 * names Brands and Products by a generated kotlinx.serialization serializer. Instances are created
 * only through the mask-taking constructor. deserialize calls it with a bitmask of the elements it
 * decoded, and the constructor rejects the object unless both bits are set.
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



import java.util.List;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class RemoveModel {
    public static final RemoveModelCompanion Companion = new RemoveModelCompanion();
    public final List<String> brands;
    public final List<String> products;

    /**
     * Bit 0 marks Brands and bit 1 marks Products. Input with only Brands gives i = 1, and 1 & 3 =
     * 1, so throwMissingFieldException is called; with both present i is 3 and the lists are
     * stored as decoded.
     */
    public RemoveModel(int i, List brands, List products) {
        // Both fields are required.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, RemoveModelSerializer.descriptor);
            throw null;
        }
        this.brands = brands;
        this.products = products;
    }

    @Override
    public final String toString() {
        // Each list is appended through its own toString.
        return new StringBuilder("RemoveModel(brands=").append(brands).append(", products=").append(products).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveModel)) {
            return false;
        }
        RemoveModel model = (RemoveModel)obj;
        // List equality compares elements in order, so the same strings in a different order make
        // two models unequal.
        return Intrinsics.areEqual(this.brands, model.brands) && Intrinsics.areEqual(this.products, model.products);
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(brands) + hash(products); both lists are dereferenced, so they must
        // be non-null.
        int result = brands.hashCode() * 31;
        return products.hashCode() + result;
    }

    public static final class RemoveModelSerializer implements GeneratedSerializer {
        public static final RemoveModelSerializer INSTANCE = new RemoveModelSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is built first, so it already exists when it is passed to the descriptor.
            // Indices 0 and 1 follow the addElement order, the capitalized names are the wire
            // keys, and false marks each element as required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.shop.remote.response.RemoveModel", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("Brands", false);
            pluginGeneratedSerialDescriptor.addElement("Products", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One list-of-strings serializer per element, in index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{new ArrayListSerializer(stringSerializer), new ArrayListSerializer(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // The decodeSequentially result is ignored; both elements are always read through the
            // index loop, in whatever order they arrive.
            compositeDecoder.decodeSequentially();
            Object products = null;
            Object brands = null;
            boolean reading = true;
            int seenFields = 0;
            while(true) {
                // -1 ends the loop, indices 0 and 1 set mask bits 1 and 2, and any other index
                // raises UnknownFieldException. A fresh ArrayListSerializer is created for each
                // element, and the value decoded so far is passed in as the old value.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        brands = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(StringSerializer.INSTANCE), brands);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        products = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer(StringSerializer.INSTANCE), products);
                        seenFields |= 2;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
                if(!reading) {
                    break;
                }
            }
            // The structure is closed before the constructor checks the mask, so missing fields
            // are reported only after the whole input is read.
            compositeDecoder.endStructure(serialDescriptor);
            return new RemoveModel(seenFields, ((List)brands), ((List)products));
        }

        /**
         * Writes Brands and then Products through list serializers, between beginStructure and
         * endStructure.
         */
        @Override
        public final void serialize(Encoder encoder, Object value) {
            RemoveModel removeModel = (RemoveModel)value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(removeModel, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            RemoveModelCompanion companion = RemoveModel.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeSerializableElement(serialDescriptor, 0, new ArrayListSerializer(stringSerializer), removeModel.brands);
            output.encodeSerializableElement(serialDescriptor, 1, new ArrayListSerializer(stringSerializer), removeModel.products);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * There are no type parameters, so the shared empty array is returned.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    /**
     * Returns the single shared serializer.
     */
    public static final class RemoveModelCompanion {
        public final KSerializer<RemoveModel> serializer() {
            return RemoveModelSerializer.INSTANCE;
        }
    }

}
