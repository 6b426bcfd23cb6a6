/*
 * Models a JOSE header with two string fields, alg and kid, and supports kotlinx.serialization.
 * Building one in code takes only kid and fixes alg to EdDSA. The nested Serializer writes both as
 * required strings and reads them back in any order. It hands a seen-fields mask to a constructor
 * that throws if either is missing. equals and hashCode both depend on the two fields together.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class JoseHeader {
    @Override
    public final String toString() {
        return "JoseHeader(alg=" + this.alg + ", kid=" + this.kid + ')';
    }

    public static final Companion Companion = new Companion();
    public final String alg;
    public final String kid;

    /**
     * Called by deserialize: bit 0 marks alg and bit 1 marks kid, so 3 means both were read. Any
     * other value, such as 2 for a header without alg, makes throwMissingFieldException report the
     * missing name and throw; throw null only satisfies the compiler.
     */
    public JoseHeader(int seenFields, String alg, String kid) {
        if ((seenFields & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, Serializer.descriptor);
            throw null;
        }
        this.alg = alg;
        this.kid = kid;
    }

    /**
     * A null kid fails fast in checkNotNullParameter. Every header built through this constructor
     * carries alg EdDSA.
     */
    public JoseHeader(String kid) {
        Intrinsics.checkNotNullParameter(kid, "kid");
        this.alg = "EdDSA";
        this.kid = kid;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JoseHeader)) {
            return false;
        }
        JoseHeader other = (JoseHeader) object;
        if (!Intrinsics.areEqual(this.alg, other.alg)) {
            return false;
        }
        return Intrinsics.areEqual(this.kid, other.kid);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(alg) + hash(kid), consistent with equals comparing the same two
        // fields.
        int hash = this.alg.hashCode();
        return this.kid.hashCode() + hash * 31;
    }

    public static final class Companion {
        public final KSerializer<JoseHeader> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer
    implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        /**
         * One serializer per descriptor element in index order; both are non-nullable strings.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The result is discarded, so elements are always read through the loop below.
            input.decodeSequentially();
            String kid = null;
            boolean reading = true;
            String alg = null;
            int seenFields = 0;
            // Reads elements in whatever order the input gives until -1. A repeated key overwrites
            // the earlier value, and an index other than 0 or 1 throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    alg = input.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    kid = input.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            // Absent fields are rejected by the constructor's seenFields check, not here.
            return new JoseHeader(seenFields, alg, kid);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            JoseHeader value = (JoseHeader) object;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // alg and kid are written as index 0 then 1, the same order the descriptor declares.
            output.encodeStringElement(serialDescriptor, 0, value.alg);
            output.encodeStringElement(serialDescriptor, 1, value.kid);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // INSTANCE must exist before the descriptor, which takes it as its serializer; 2 is
            // the element count.
            INSTANCE = new Serializer();
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.JoseHeader", INSTANCE, 2);
            // false marks each element as required, so input lacking either key fails on decode.
            pluginGeneratedSerialDescriptor.addElement("alg", false);
            pluginGeneratedSerialDescriptor.addElement("kid", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }
}
