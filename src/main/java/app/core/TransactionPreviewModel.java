package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@wv2
public final class TransactionPreviewModel {
    public static final Companion Companion = new Companion();

    public final String hash;
    public final int slot;

    /**
     * Argument order is slot then hash, the reverse of the element indices (hash 0, slot 1).
     */
    public TransactionPreviewModel(int seen, int slot, String hash) {
        // Both fields are required: bit 1 is hash and bit 2 is slot. If bh3.f1 returns, throw null
        // still stops construction.
        if (3 != (seen & 3)) {
            bh3.f1(seen, 3, $serializer.descriptor);
            throw null;
        }
        this.hash = hash;
        this.slot = slot;
    }

    public final String toString() {
        return MiscUtils.appendIntCharAndGet(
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
        return (this.hash.hashCode() * 31) + this.slot;
    }

    public static final class $serializer implements o21 {
        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Two elements; the k calls below assign hash to index 0 and slot to index 1.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.wallet.vidar.remote.model.TransactionPreviewModel", INSTANCE, 2);
            serialDescriptor.k("hash", false);
            serialDescriptor.k("slot", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            // Index 0 uses the string serializer r43.a, and index 1 uses fj1.a for the int.
            return new kn1[]{r43.a, fj1.a};
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            j30 input = decoder.c(desc);
            input.x();
            String hash = null;
            int slot = 0;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop. A repeated index overwrites the earlier value, and any other
                // index throws UnknownFieldException.
                int index = input.n(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        hash = input.y(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        slot = input.u(desc, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.b(desc);
            // slot goes before hash to match the constructor's parameter order.
            return new TransactionPreviewModel(seen, slot, hash);
        }

        @Override
        public final void serialize(qn0 encoder, Object value) {
            TransactionPreviewModel model = (TransactionPreviewModel) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            l30 output = encoder.c(desc);
            output.F(0, model.hash, desc);
            output.x(1, model.slot, desc);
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
        public final kn1<TransactionPreviewModel> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
