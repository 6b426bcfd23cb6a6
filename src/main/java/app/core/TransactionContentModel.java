/*
 * Holds a transaction record (hash, block, slot, input and output lists, fee) together with its
 * kotlinx.serialization serializer. The serializer decodes the six fields by index and records
 * each one it sees in a bit mask. It then passes that mask to the constructor, which refuses to
 * build the object unless all six bits are set. Encoding writes the fields in the descriptor's
 * index order. equals, hashCode and toString cover all six fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class TransactionContentModel {
    public static final Companion Companion = new Companion();
    public final String block;
    public final long fee;
    public final String hash;
    public final List<UtxoModel> inputs;
    public final List<UtxoModel> outputs;
    public final long slot;

    /**
     * Serializer shared through INSTANCE. Its descriptor names the serial type and six required
     * elements with indices 0 to 5.
     */
    public static final class TransactionContentModelSerializer implements GeneratedSerializer {
        public static final TransactionContentModelSerializer INSTANCE = new TransactionContentModelSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The serial name is a fixed string, independent of this Java class's own package and
            // name. The capacity of 6 must match the number of addElement calls below.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.wallet.vidar.remote.model.TransactionContentModel",
                    INSTANCE, 6);
            // The order of these calls fixes the indices used by deserialize and serialize: hash
            // 0, block 1, slot 2, inputs 3, outputs 4, fee 5. Passing false marks each element as
            // not optional.
            desc.addElement("hash", false);
            desc.addElement("block", false);
            desc.addElement("slot", false);
            desc.addElement("inputs", false);
            desc.addElement("outputs", false);
            desc.addElement("fee", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The array order must match the element indices: two strings, a long, two UtxoModel
            // lists and a long.
            return new KSerializer[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, BuiltinSerializersKt.ListSerializer(UtxoModel.UtxoModelSerializer.INSTANCE), BuiltinSerializersKt.ListSerializer(UtxoModel.UtxoModelSerializer.INSTANCE), LongSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The return value is ignored, and the loop below always asks decodeElementIndex for
            // the next index, so the fields may arrive in any order.
            input.decodeSequentially();
            Object inputs = null;
            String hash = null;
            String block = null;
            // Element i sets bit i, so 63 (binary 111111) means all six fields arrived.
            int seenFields = 0;
            long slot = 0L;
            long fee = 0L;
            // Loop flag, cleared when decodeElementIndex returns -1, the end-of-structure signal.
            int running = 1;
            Object outputs = null;
            while (running != 0) {
                int decodeElementIndex = input.decodeElementIndex(desc);
                switch (decodeElementIndex) {
                    case -1:
                        running = 0;
                        continue;
                    case 0:
                        hash = input.decodeStringElement(desc, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        block = input.decodeStringElement(desc, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        slot = input.decodeLongElement(desc, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        // The earlier list value is passed back as the previous value. A repeated
                        // element is decoded again and only sets the same bit a second time.
                        inputs = input.decodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(UtxoModel.UtxoModelSerializer.INSTANCE), inputs);
                        seenFields |= 8;
                        continue;
                    case 4:
                        outputs = input.decodeSerializableElement(desc, 4, BuiltinSerializersKt.ListSerializer(UtxoModel.UtxoModelSerializer.INSTANCE), outputs);
                        seenFields |= 16;
                        continue;
                    case 5:
                        fee = input.decodeLongElement(desc, 5);
                        seenFields |= 32;
                        continue;
                    default:
                        // An index outside 0 to 5 does not belong to this descriptor, so decoding
                        // stops here.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is closed before the object is built, so the decoder is finished even
            // when the constructor then rejects missing fields.
            input.endStructure(desc);
            // Fields that never arrived still hold their starting null or 0 values; the
            // constructor checks the mask and throws before storing any of them.
            return new TransactionContentModel(seenFields, hash, block, slot, (List) inputs, (List) outputs, fee);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            TransactionContentModel content = (TransactionContentModel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(content, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeStringElement(desc, 0, content.hash);
            output.encodeStringElement(desc, 1, content.block);
            output.encodeLongElement(desc, 2, content.slot);
            // One UtxoModel serializer is wrapped in a list serializer for both the inputs and the
            // outputs.
            UtxoModel.UtxoModelSerializer utxoSerializer = UtxoModel.UtxoModelSerializer.INSTANCE;
            output.encodeSerializableElement(desc, 3, BuiltinSerializersKt.ListSerializer(utxoSerializer), content.inputs);
            output.encodeSerializableElement(desc, 4, BuiltinSerializersKt.ListSerializer(utxoSerializer), content.outputs);
            output.encodeLongElement(desc, 5, content.fee);
            // Closes the structure only after the last element has been written.
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * The class has no type parameters, so this array is empty.
         */
        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Gives callers that look up a serializer through the companion the shared instance.
         */
        public final KSerializer<TransactionContentModel> serializer() {
            return TransactionContentModelSerializer.INSTANCE;
        }
    }

    /**
     * Receives the seen-field mask from deserialize; the six values are stored only if the mask
     * has all six bits.
     */
    public TransactionContentModel(int seen, String hash, String block, long slot, List inputs, List outputs, long fee) {
        if (63 != (seen & 63)) {
            // A mask missing any bit is reported with the descriptor's names. For example, 47
            // (binary 101111) lacks the 16 bit, so outputs is named as missing.
            PluginExceptionsKt.throwMissingFieldException(seen, 63, TransactionContentModelSerializer.descriptor);
            throw null;
        }
        this.hash = hash;
        this.block = block;
        this.slot = slot;
        this.inputs = inputs;
        this.outputs = outputs;
        this.fee = fee;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionContentModel) {
                TransactionContentModel content = (TransactionContentModel) obj;
                // Strings and lists use null-safe equality, while slot and fee compare as
                // primitive longs.
                if (!Intrinsics.areEqual(this.hash, content.hash) || !Intrinsics.areEqual(this.block, content.block) || this.slot != content.slot || !Intrinsics.areEqual(this.inputs, content.inputs) || !Intrinsics.areEqual(this.outputs, content.outputs) || this.fee != content.fee) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the 31-multiplier scheme. Each long is folded to an int by XORing its high and low
        // halves, so slot 0x100000001 gives 1 ^ 1 = 0.
        int hashCode = ((((this.hash.hashCode() * 31) + this.block.hashCode()) * 31) + ((int) (this.slot ^ (this.slot >>> 32))));
        int hashCode2 = ((hashCode * 31) + this.inputs.hashCode()) * 31;
        int hashCode3 = hashCode2 + this.outputs.hashCode();
        return (hashCode3 * 31) + ((int) (this.fee ^ (this.fee >>> 32)));
    }

    public String toString() {
        return "TransactionContentModel(hash=" + this.hash + ", block=" + this.block + ", slot=" + this.slot + ", inputs=" + this.inputs + ", outputs=" + this.outputs + ", fee=" + this.fee + ")";
    }
}
