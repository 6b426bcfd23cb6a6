package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@wv2
public final class IMSISModel {
    public static final Companion Companion = new Companion();

    public final long id;
    public final String number;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IMSISModel(id=");
        sb.append(this.id);
        sb.append(", number=");
        return ProtoRegistry.appendStringCharAndGet(sb, this.number, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IMSISModel)) {
            return false;
        }
        IMSISModel other = (IMSISModel) obj;
        return this.id == other.id && Intrinsics.areEqual(this.number, other.number);
    }

    public final int hashCode() {
        long id = this.id;
        // 31 * folded id hash + number hash, where the id's high and low 32 bits are folded as in
        // Long.hashCode.
        return this.number.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    /**
     * This is the only constructor, so every instance passes the required-field check.
     */
    public IMSISModel(int seen, long id, String number) {
        // Bit 1 is id and bit 2 is number; both are required, and throw null stops construction if
        // bh3.f1 returns.
        if (3 != (seen & 3)) {
            bh3.f1(seen, 3, $serializer.descriptor);
            throw null;
        }
        this.id = id;
        this.number = number;
    }

    public static final class $serializer implements o21 {
        public static final $serializer INSTANCE = new $serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.mobile.model.esim.IMSISModel", INSTANCE, 2);
            // Index 0 is id and index 1 is number; serialize and deserialize both rely on this
            // order.
            serialDescriptor.k("id", false);
            serialDescriptor.k("number", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final kn1<?>[] childSerializers() {
            // aw1.a handles the long at index 0, and r43.a the string at index 1.
            return new kn1[]{aw1.a, r43.a};
        }

        @Override
        public final Object deserialize(xd0 decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            j30 input = decoder.c(desc);
            input.x();
            long id = 0L;
            String number = null;
            int seen = 0;
            boolean reading = true;
            while (reading) {
                // -1 ends the loop. A repeated index overwrites the earlier value, and anything
                // else throws UnknownFieldException.
                int index = input.n(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.B(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        number = input.y(desc, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.b(desc);
            return new IMSISModel(seen, id, number);
        }

        @Override
        public final void serialize(qn0 encoder, Object value) {
            IMSISModel model = (IMSISModel) value;
            PluginGeneratedSerialDescriptor desc = descriptor;
            l30 output = encoder.c(desc);
            // The id is written with s, as packageTypeId is elsewhere, pairing with B on the read
            // side.
            output.s(desc, 0, model.id);
            output.F(1, model.number, desc);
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
        public final kn1<IMSISModel> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
