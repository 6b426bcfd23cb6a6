/*
 * Models a response carrying one reset token and supplies its kotlinx.serialization serializer,
 * which uses the serial name reset_token for the field. Decoding in the nested Serializer collects
 * the token and a bit mask of seen fields and hands both to the mask-checking constructor;
 * encoding writes the token, null included. destroy clears the token, and equality and hashing
 * depend on the token alone.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import javax.security.auth.Destroyable;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class VerifyPasswordResetCodeResponse implements Destroyable {
    /**
     * Entry point for obtaining the serializer, as kotlinx.serialization expects of serializable
     * classes.
     */
    public static final Companion Companion = new Companion();
    /**
     * Mutable so destroy can clear it; may be null after decoding or after destroy.
     */
    public String resetToken;

    /**
     * Called by the serializer with a mask of seen fields: bit 0 must be set, meaning the token
     * key was present even if its value was null, so mask 0 throws the missing field exception and
     * mask 1 with a null token builds an object with a null token.
     */
    public VerifyPasswordResetCodeResponse(int i, String str) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, Serializer.descriptor);
            throw null;
        }
        this.resetToken = str;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "VerifyPasswordResetCodeResponse(resetToken=" + this.resetToken + ')';
    }

    /**
     * Drops the reference to the token; afterwards toString shows null and hashCode returns 0.
     */
    @Override // app.core.Destroyable
    public final void destroy() {
        this.resetToken = null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifyPasswordResetCodeResponse)) {
            return false;
        }
        VerifyPasswordResetCodeResponse verifyPasswordResetCodeResponse = (VerifyPasswordResetCodeResponse) obj;
        // Intrinsics.areEqual treats two null tokens as equal.
        if (!Intrinsics.areEqual(this.resetToken, verifyPasswordResetCodeResponse.resetToken)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.resetToken;
        // A null token hashes to 0, consistent with equals treating two null tokens as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    /**
     * Generated-style serializer for the one-field structure, sharing one instance and one static
     * descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Declares one element, matching the single field.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.custody.remote.model.response.VerifyPasswordResetCodeResponse", INSTANCE, 1);
            // false marks the element as required, which is why decoding demands bit 0 of the seen
            // mask.
            serialDescriptor.addElement("reset_token", false);
            descriptor = serialDescriptor;
        }

        @Override // app.core.GeneratedSerializer
        public final KSerializer<?>[] childSerializers() {
            // The token's serializer is the nullable string serializer, so null is accepted in
            // both directions.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            boolean z2 = true;
            Object obj2 = null;
            int i2 = 0;
            // Loops until decodeElementIndex returns -1, the end-of-structure signal; index 0
            // reads the token and any other index throws UnknownFieldException.
            while (z2) {
                int n = input.decodeElementIndex(serialDescriptor);
                if (n == -1) {
                    z2 = false;
                } else if (n != 0) {
                    throw new UnknownFieldException(n);
                } else {
                    // Each occurrence of index 0 reads the token again and sets bit 0, so a
                    // repeated key overwrites the earlier value.
                    obj2 = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, obj2);
                    i2 |= 1;
                }
            }
            // endStructure comes after the loop so the decoder can finish the structure before the
            // object is built.
            input.endStructure(serialDescriptor);
            // If index 0 never appeared, i2 is 0 and the constructor throws the missing field
            // exception.
            return new VerifyPasswordResetCodeResponse(i2, (String) obj2);
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            VerifyPasswordResetCodeResponse verifyPasswordResetCodeResponse = (VerifyPasswordResetCodeResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(verifyPasswordResetCodeResponse, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = serialEncoder.beginStructure(serialDescriptor);
            Companion companion = VerifyPasswordResetCodeResponse.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Writes the token as element 0 even when it is null; the nullable element call
            // encodes the null.
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, verifyPasswordResetCodeResponse.resetToken);
            output.endStructure(serialDescriptor);
        }

        @Override // app.core.KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // app.core.GeneratedSerializer
        public final KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared nested Serializer instance.
         */
        public final KSerializer<VerifyPasswordResetCodeResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
