/*
 * A serializable request carrying a first and a last name, with a kotlinx.serialization serializer
 * that maps the fields to the wire names first_name and last_name. Both fields are required. While
 * decoding, the serializer records which elements appeared in a bit mask, and the mask-taking
 * constructor throws unless both bits are set. Companion.serializer() returns the single
 * serializer instance, whose descriptor is built once in a static block.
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

import kotlinx.serialization.UnknownFieldException;

/**
 * The Companion field is the entry point for looking up this class's serializer.
 */
@kotlinx.serialization.Serializable
public final class FullNameRequest {
    public static final Companion Companion = new Companion();
    public final String firstName;
    public final String lastName;

    /**
     * Constructor used by deserialize. In seen, bit 1 marks firstName and bit 2 marks lastName.
     * For example, seen = 1 (only first_name read) gives 1 & 3 = 1, not 3, so a missing-field
     * exception naming the absent element is thrown.
     */
    public FullNameRequest(int seen, String firstName, String lastName) {
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, FullNameRequestSerializer.descriptor);
            // Unreachable, because throwMissingFieldException always throws.
            throw null;
        }
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * Constructor for building a request directly in code; it does no presence check.
     */
    public FullNameRequest(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static final class Companion {
        public final KSerializer<FullNameRequest> serializer() {
            return FullNameRequestSerializer.INSTANCE;
        }
    }

    public static final class FullNameRequestSerializer implements GeneratedSerializer {
        /**
         * The one shared serializer, returned by Companion.serializer().
         */
        public static final FullNameRequestSerializer INSTANCE;
        /**
         * Built once in the static block and shared by every encode and decode call.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            FullNameRequestSerializer fullNameRequestSerializer = new FullNameRequestSerializer();
            INSTANCE = fullNameRequestSerializer;
            // The element count of 2 must match the elements added below. The order in which they
            // are added fixes indices 0 and 1, which deserialize and serialize use.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.kyc.remote.model.request.FullNameRequest", fullNameRequestSerializer, 2);
            // false marks an element as not optional, which is why both must be present when
            // decoding.
            pluginGeneratedSerialDescriptor.addElement("first_name", false);
            pluginGeneratedSerialDescriptor.addElement("last_name", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One string serializer per element, in descriptor order.
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            input.decodeSequentially();
            boolean reading = true;
            String firstName = null;
            String lastName = null;
            int seen = 0;
            while (reading) {
                // Returns the index of the next element in the input, or -1 once the structure
                // ends, so elements may arrive in any order.
                int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    firstName = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                } else {
                    // Any index other than -1, 0 or 1 is rejected, not skipped.
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    lastName = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                    seen |= 2;
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // The seen mask is checked in the constructor, after endStructure has consumed the
            // input.
            return new FullNameRequest(seen, firstName, lastName);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            FullNameRequest fullNameRequest = (FullNameRequest) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(fullNameRequest, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = FullNameRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            // Both elements are always written, in descriptor index order.
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, fullNameRequest.firstName);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, fullNameRequest.lastName);
            output.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no extra serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
}
