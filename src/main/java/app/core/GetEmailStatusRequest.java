/*
 * Serializable request carrying a username and a password, with a kotlinx.serialization serializer
 * reached through Companion.serializer(). Serialization writes both strings as elements 0 and 1.
 * Deserialization reads the elements in any order and records each one seen as a bit in
 * seenFields. It then hands that mask to the mask constructor, which rejects the object unless
 * both bits are set. The public constructor is for callers that build a request directly, and it
 * rejects nulls.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@kotlinx.serialization.Serializable
public final class GetEmailStatusRequest {
    public static final Companion Companion = new Companion();
    public final String password;
    public final String username;

    /**
     * Called by the deserializer. seenFields is a bit mask of the elements actually read, not a
     * count of them.
     */
    public GetEmailStatusRequest(int seenFields, String username, String password) {
        // Both fields are required: bit 0 is username, bit 1 is password.
        if (3 != (seenFields & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 3, GetEmailStatusRequestSerializer.descriptor);
            // throwMissingFieldException always throws, so this line is never reached; it only
            // ends the branch for the compiler.
            throw null;
        }
        this.username = username;
        this.password = password;
    }

    /**
     * Unlike the mask constructor, this one checks both arguments for null and fails fast.
     */
    public GetEmailStatusRequest(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.username = username;
        this.password = password;
    }

    public static final class Companion {
        public final KSerializer<GetEmailStatusRequest> serializer() {
            return GetEmailStatusRequestSerializer.INSTANCE;
        }
    }

    public static final class GetEmailStatusRequestSerializer implements GeneratedSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final GetEmailStatusRequest.GetEmailStatusRequestSerializer INSTANCE = new GetEmailStatusRequest.GetEmailStatusRequestSerializer();

        static {
            // Declares two elements; the order in which they are added below fixes indices 0 and 1
            // for both encoding and decoding.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.email.remote.model.request.GetEmailStatusRequest", INSTANCE, 2);
            serialDescriptor.addElement("username", false);
            serialDescriptor.addElement("password", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Both elements use the plain string serializer, listed in index order.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            String password = null;
            input.decodeSequentially();
            boolean reading = true;
            int seenFields = 0;
            String username = null;

            String element;
            while (reading) {
                // Returns the index of the next element present in the input, or -1 once none
                // remain, which ends the loop.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 stops decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }

                        element = input.decodeStringElement(serialDescriptor, 1);
                        // Bit value 2 records that password was read. A repeated element sets the
                        // same bit again and overwrites the earlier value.
                        seenFields |= 2;
                        password = element;
                    } else {
                        element = input.decodeStringElement(serialDescriptor, 0);
                        // For example, input with only a username gives seenFields 1; 1 & 3 is 1,
                        // not 3, so the constructor throws a missing-field exception for password.
                        seenFields |= 1;
                        username = element;
                    }
                } else {
                    reading = false;
                }
            }

            input.endStructure(serialDescriptor);
            // Validation runs inside this constructor, after the structure has already been
            // closed.
            return new GetEmailStatusRequest(seenFields, username, password);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            GetEmailStatusRequest request = (GetEmailStatusRequest) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = GetEmailStatusRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            // Elements are written in descriptor order, username then password, each as a plain
            // string.
            output.encodeStringElement(serialDescriptor, 0, request.username);
            output.encodeStringElement(serialDescriptor, 1, request.password);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
