/*
 * Holds the username, email and password of an email request, along with a generated kotlinx
 * serializer. Serializing writes the three fields as string elements 0, 1 and 2. Deserializing
 * decodes them in any order and sets one bit per field in a mask. It then passes the mask to the
 * checking constructor, which rejects input that lacks any field. Companion.serializer hands out
 * the shared serializer.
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
public final class SetEmailRequest {
    public static final Companion Companion = new Companion();

    public final String username;

    public final String email;

    public final String password;

    /**
     * Used by deserialize. seen$1 holds 1 for username, 2 for email and 4 for password, so 7 means
     * all three were read. A mask of 5 lacks email: 5 & 7 is not 7, so throwMissingFieldException
     * is called with the descriptor.
     */
    public SetEmailRequest(int seen$1, String username, String email, String password) {
        if (7 != (seen$1 & 7)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen$1, 7, SetEmailRequestSerializer.descriptor);
            throw null;
        }
        this.username = username;
        this.email = email;
        this.password = password;
    }

    /**
     * Direct constructor; only username and email are checked for null.
     */
    public SetEmailRequest(String username, String email, String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(email, "email");
        this.username = username;
        this.email = email;
        this.password = password;
    }

    public static final class SetEmailRequestSerializer implements GeneratedSerializer {
        public static final SetEmailRequestSerializer INSTANCE = new SetEmailRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The element order sets the indices used by serialize and deserialize. Each
            // addElement passes false, which marks the field as required rather than optional.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.email.remote.model.request.SetEmailRequest", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("username", false);
            pluginGeneratedSerialDescriptor.addElement("email", false);
            pluginGeneratedSerialDescriptor.addElement("password", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SetEmailRequest value = (SetEmailRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // Elements must be written between beginStructure and endStructure on the same
            // descriptor.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = SetEmailRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, value.username);
            output.encodeStringElement(serialDesc, 1, value.email);
            output.encodeStringElement(serialDesc, 2, value.password);
            output.endStructure(serialDesc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder decoder2 = decoder.beginStructure(serialDesc);
            decoder2.decodeSequentially();
            String username = null;
            int i = 0;
            String email = null;
            String password = null;
            boolean decoding = true;
            while (decoding) {
                // Returns the index of the next field present in the input, or -1 once the
                // structure has no more fields; any index outside 0 to 2 throws
                // UnknownFieldException.
                int n = decoder2.decodeElementIndex(serialDesc);
                if (n != -1) {
                    if (n != 0) {
                        if (n != 1) {
                            if (n == 2) {
                                password = decoder2.decodeStringElement(serialDesc, 2);
                                i |= 4;
                            } else {
                                throw new UnknownFieldException(n);
                            }
                        } else {
                            email = decoder2.decodeStringElement(serialDesc, 1);
                            i |= 2;
                        }
                    } else {
                        username = decoder2.decodeStringElement(serialDesc, 0);
                        i |= 1;
                    }
                } else {
                    decoding = false;
                }
            }
            decoder2.endStructure(serialDesc);
            // The mask decides completeness, not null checks on the strings. For example, input
            // with only email and password gives 6, which fails in the constructor.
            return new SetEmailRequest(i, username, email, password);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One StringSerializer per element, in the same order as the descriptor.
            KSerializer[] serializers = new KSerializer[3];
            for (int i = 0; i < 3; i++) {
                serializers[i] = StringSerializer.INSTANCE;
            }
            return serializers;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so this is an empty array.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Gives callers the shared serializer instance.
         */
        public final KSerializer<SetEmailRequest> serializer() {
            return SetEmailRequestSerializer.INSTANCE;
        }
    }
}
