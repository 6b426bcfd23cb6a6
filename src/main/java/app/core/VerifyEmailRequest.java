/*
 * Immutable request body of three strings, with kotlinx.serialization support. The nested
 * serializer collects username, email and password in any order, together with a bit mask of the
 * ones seen. It then builds the object through the masked constructor, which throws when any of
 * them is missing. The plain constructor is for code that builds a request directly and runs no
 * checks, and encoding writes the three strings in index order 0, 1, 2.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable()
public final class VerifyEmailRequest {
    public final java.lang.String username;
    public final java.lang.String email;
    public final java.lang.String password;
    public static final app.core.VerifyEmailRequest.Companion Companion = new Companion();
    
    /**
     * Bit 0 stands for username, bit 1 for email and bit 2 for password. For example, seen0 of 5
     * lacks email and masks to 5 rather than 7, so the missing-field exception names the absent
     * key.
     */
    public VerifyEmailRequest(int seen0, java.lang.String username, java.lang.String email, java.lang.String password) {
        // all three fields are required
        if (7 != (seen0 & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 7, VerifyEmailRequestSerializer.descriptor);
            throw null;
        }
        this.username = username;
        this.email = email;
        this.password = password;
    }
    
    /**
     * Skips the mask check; the arguments are stored as given.
     */
    public VerifyEmailRequest(java.lang.String username, java.lang.String email, java.lang.String password) {
        this.username = username;
        this.email = email;
        this.password = password;
    }
    
    /**
     * Entry point that returns the shared serializer instance.
     */
    public static final class Companion {
        
        public final KSerializer<app.core.VerifyEmailRequest> serializer() {
            return VerifyEmailRequestSerializer.INSTANCE;
        }
    }
    
    public static final class VerifyEmailRequestSerializer implements GeneratedSerializer<app.core.VerifyEmailRequest> {
        public static final app.core.VerifyEmailRequest.VerifyEmailRequestSerializer INSTANCE = new VerifyEmailRequestSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;
        
        static {
            // The element names are the keys that formats read and write. The false flag makes
            // each element required, and their order sets the indices 0 to 2 used below.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.email.remote.model.request.VerifyEmailRequest",
                    INSTANCE, 3);
            serialDescriptor.addElement("username", false);
            serialDescriptor.addElement("email", false);
            serialDescriptor.addElement("password", false);
            descriptor = serialDescriptor;
        }
        
        @java.lang.Override()
        public final KSerializer<?>[] childSerializers() {
            // Same order as the descriptor; all three elements are plain strings.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            return serializers;
        }
        
        /**
         * Loops until decodeElementIndex returns -1, and any index other than 0 to 2 throws
         * UnknownFieldException. A repeated key overwrites the earlier value, and locals start as
         * null, which the constructor's mask check catches for missing keys.
         */
        @java.lang.Override()
        public final app.core.VerifyEmailRequest deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            java.lang.String username = null;
            boolean reading = true;
            int seen = 0;
            java.lang.String email = null;
            java.lang.String password = null;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        username = input.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        email = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        password = input.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // seen goes in as the first argument, so the masked constructor runs the presence
            // check.
            return new app.core.VerifyEmailRequest(seen, username, email, password);
        }
        
        @java.lang.Override()
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        /**
         * Writes the three strings in index order between beginStructure and endStructure.
         */
        @java.lang.Override()
        public final void serialize(Encoder encoder, app.core.VerifyEmailRequest value) {
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.username);
            output.encodeStringElement(desc, 1, value.email);
            output.encodeStringElement(desc, 2, value.password);
            output.endStructure(desc);
        }
        
        /**
         * The type has no type parameters, so the array is empty.
         */
        @java.lang.Override()
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
