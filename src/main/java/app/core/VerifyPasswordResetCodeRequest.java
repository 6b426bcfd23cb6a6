/*
 * Carries an email and a reset code as a serializable request body and lets holders wipe both
 * through Destroyable. Both fields are nullable and mutable. The two-argument constructor takes
 * them as given, destroy sets them to null, and the Serializer reads and writes them as nullable
 * strings under the keys email and code. The seenFields constructor, used by deserialize, requires
 * both keys to be present even when their values are null.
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
public final class VerifyPasswordResetCodeRequest
implements Destroyable {
    public static final Companion Companion = new Companion();
    /**
     * Not final, so destroy can clear them; serializing after destroy writes both as null.
     */
    public String code;
    public String email;

    /**
     * 3 is bits 0 and 1, email and code. A key present with a null value still counts, so only an
     * absent key fails here.
     */
    public VerifyPasswordResetCodeRequest(int seenFields, String email, String code) {
        if ((seenFields & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, Serializer.descriptor);
            throw null;
        }
        this.email = email;
        this.code = code;
    }

    @Override
    public final void destroy() {
        // Only drops these references; the String values themselves are immutable and stay
        // untouched wherever else they are held.
        this.email = null;
        this.code = null;
    }

    /**
     * No null checks, so either value may be null from the start, which the nullable serializers
     * accept.
     */
    public VerifyPasswordResetCodeRequest(String email, String code) {
        this.email = email;
        this.code = code;
    }

    public static final class Companion {
        public final KSerializer<VerifyPasswordResetCodeRequest> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer
    implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Both elements are nullable, matching the nullable decode and encode calls below.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            // The result is discarded, so elements are always read through the loop below.
            input.decodeSequentially();
            // Typed Object because decodeNullableSerializableElement returns Object; both are cast
            // to String when the instance is built.
            Object email = null;
            boolean reading = true;
            Object code = null;
            int seenFields = 0;
            // Reads elements in any order until -1. A repeated key overwrites the earlier value,
            // and any other index throws UnknownFieldException.
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    email = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, email);
                    seenFields |= 1;
                } else if (index == 1) {
                    code = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, code);
                    seenFields |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDescriptor);
            return new VerifyPasswordResetCodeRequest(seenFields, (String) email, (String) code);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            VerifyPasswordResetCodeRequest value = (VerifyPasswordResetCodeRequest) object;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Null fields are written as explicit nulls rather than omitted, so decoding them sets
            // both seen bits again.
            output.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, value.email);
            output.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, value.code);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // INSTANCE is assigned before the descriptor, which takes it as its serializer; 2 is
            // the element count.
            INSTANCE = new Serializer();
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.custody.remote.model.request.VerifyPasswordResetCodeRequest", INSTANCE, 2);
            // false marks each key as required, which is what the seenFields check of 3 enforces.
            pluginGeneratedSerialDescriptor.addElement("email", false);
            pluginGeneratedSerialDescriptor.addElement("code", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }
}
