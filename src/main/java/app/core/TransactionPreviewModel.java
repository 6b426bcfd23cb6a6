/*
 * Serializable preview holding a hash string and an integer slot, with a generated serializer that
 * encodes them as elements 0 and 1 and a decoder that rejects input missing either one. Equality
 * and hashing cover both fields, and the Companion returns the single serializer.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class TransactionPreviewModel {
    public static final Companion Companion = new Companion();

    public final String hash;
    public final int slot;

    /**
     * Parameters come as slot then hash, the reverse of element order; deserialize matches this
     * order, so both must change together.
     */
    public TransactionPreviewModel(int seen, int slot, String hash) {
        // Both fields are required: bit 1 is hash and bit 2 is slot. If throwMissingFieldException returns, throw null
        // still stops construction.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.descriptor);
            throw null;
        }
        this.hash = hash;
        this.slot = slot;
    }

    public final String toString() {
        return StringBuilderHelper.finish(
                new StringBuilder("TransactionPreviewModel(hash=").append(this.hash).append(", slot="),
                this.slot, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionPreviewModel)) {
            return false;
        }
        TransactionPreviewModel other = (TransactionPreviewModel) obj;
        return Intrinsics.areEqual(this.hash, other.hash) && this.slot == other.slot;
    }

    public final int hashCode() {
        // Hash "a", whose hash code is 97, with slot 5 gives 97 * 31 + 5 = 3012.
        return (this.hash.hashCode() * 31) + this.slot;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Two elements, both required; their order sets index 0 for hash and index 1 for slot
            // throughout this serializer.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.wallet.vidar.remote.model.TransactionPreviewModel", INSTANCE, 2);
            serialDescriptor.addElement("hash", false);
            serialDescriptor.addElement("slot", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Index 0 uses the string serializer StringSerializer.INSTANCE, and index 1 uses IntSerializer.INSTANCE for the int.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // Its result is ignored, so decoding always uses the index loop.
            input.decodeSequentially();
            String hash = null;
            int slot = 0;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // The loop accepts elements in any order, setting bit 1 or 2 as each arrives; -1
                // stops it and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        hash = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        slot = input.decodeIntElement(desc, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // hash may still be null and slot 0 here, but the constructor's mask check stops that
            // before any field is set.
            return new TransactionPreviewModel(seen, slot, hash);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            TransactionPreviewModel model = (TransactionPreviewModel) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Both elements are written unconditionally, hash at index 0 then slot at index 1.
            output.encodeStringElement(desc, 0, model.hash);
            output.encodeIntElement(desc, 1, model.slot);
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
        public final KSerializer<TransactionPreviewModel> serializer() {
            // Returns the one shared serializer, so every caller uses the same descriptor.
            return $serializer.INSTANCE;
        }
    }
}
