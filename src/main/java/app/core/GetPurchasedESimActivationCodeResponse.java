/*
 * Response model holding one required code string, paired with a kotlinx.serialization serializer.
 * Serializer.deserialize reads elements by index and records each one seen in a bitmask. It passes
 * that mask to the constructor, which throws when code was absent. serialize writes code back as
 * element 0. The Companion hands out the shared Serializer, and equals, hashCode and toString
 * depend only on code.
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



import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class GetPurchasedESimActivationCodeResponse {
    public static final Companion Companion = new Companion();

    public final String code;

    /**
     * Bit 0 of flag marks that code was decoded. With flag 1 the code is stored; with flag 0,
     * throwMissingFieldException throws, so the assignment is reached only when bit 0 is set.
     */
    public GetPurchasedESimActivationCodeResponse(int flag, String code) {
        if (1 != (flag & 1)) {
            PluginExceptionsKt.throwMissingFieldException(flag, 1, Serializer.descriptor);
            throw null;
        }
        this.code = code;
    }

    @Override
    public final String toString() {
        return new StringBuilder("GetPurchasedESimActivationCodeResponse(code=").append(this.code).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPurchasedESimActivationCodeResponse)) {
            return false;
        }
        GetPurchasedESimActivationCodeResponse that = (GetPurchasedESimActivationCodeResponse) other;
        if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: two responses with the same code string produce the same hash.
        return this.code.hashCode();
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer obj = new Serializer();
            INSTANCE = obj;
            // One element, code at index 0; the false argument marks it as not optional, which is
            // why the constructor requires bit 0.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.data.mobile.model.esim.GetPurchasedESimActivationCodeResponse", obj, 1);
            desc.addElement("code", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Array position matches element index, so index 0 (code) is read and written with the
            // string serializer.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // The result of decodeSequentially is discarded, so fields are always read through the
            // index loop below.
            beginStructure.decodeSequentially();
            int readMore = 1;
            String code = null;
            int bitMask0 = 0;
            // decodeElementIndex returns -1 when the structure ends. Index 0 reads code and sets
            // bit 0, and any other index throws UnknownFieldException. For input carrying only
            // code, the loop sees 0 and then -1, which leaves bitMask0 = 1.
            while (readMore != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    code = beginStructure.decodeStringElement(desc, 0);
                    bitMask0 = 1 | bitMask0;
                } else {
                    readMore = 0;
                }
            }
            beginStructure.endStructure(desc);
            // If code never appeared, bitMask0 stays 0 and the constructor throws a missing-field
            // exception instead of building an object.
            return new GetPurchasedESimActivationCodeResponse(bitMask0, code);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The value is cast before the null checks, so a value of another type fails here with
            // ClassCastException.
            GetPurchasedESimActivationCodeResponse self = (GetPurchasedESimActivationCodeResponse) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(self, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = GetPurchasedESimActivationCodeResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Writes code unconditionally at index 0, mirroring the single required element in the
            // descriptor.
            output.encodeStringElement(desc, 0, self.code);
            output.endStructure(desc);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so it supplies no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    public static final class Companion {
        public final KSerializer<GetPurchasedESimActivationCodeResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
