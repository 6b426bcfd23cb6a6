/*
 * Holds two lists and converts them with kotlinx.serialization: an optional list of context
 * strings under the name "@context", and a list of Attachment entries under "authentication". The
 * nested serializer builds one static descriptor with these two elements. deserialize reads the
 * elements by index and records each one seen in a bit mask. It passes that mask to the
 * mask-taking constructor, which rejects input that lacks either element. serialize always writes
 * both elements, context first, even when context is null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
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
public final class DidDocument {
    public static final DidDocumentCompanion Companion = new DidDocumentCompanion();
    public final List<Attachment> authentication;
    /**
     * May be null. Equality uses a null-tolerant comparison on it, and hashCode maps null to 0.
     */
    public final List<String> context;

    public DidDocument(List<String> context, ArrayList authentications) {
        this.context = context;
        this.authentication = authentications;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DidDocument)) {
            return false;
        }
        DidDocument responseContent = (DidDocument) obj;
        return Intrinsics.areEqual(this.context, responseContent.context) && Intrinsics.areEqual(this.authentication, responseContent.authentication);
    }

    @Override
    public int hashCode() {
        List<String> list = this.context;
        // Combines the two hashes as context * 31 + authentication. Example: a null context with
        // an authentication hash of 7 gives 0 * 31 + 7 = 7.
        return ((list == null ? 0 : list.hashCode()) * 31) + this.authentication.hashCode();
    }

    @Override
    public String toString() {
        return "DidDocument(context=" + this.context + ", authentication=" + this.authentication + ')';
    }

    public static final class DidDocumentCompanion {
        public final KSerializer<DidDocument> serializer() {
            return DidDocumentSerializer.instance;
        }
    }

    /**
     * Used only by deserialize. Bit 1 marks context and bit 2 marks authentication. Example: input
     * holding only authentication gives mask 2, and 2 & 3 = 2 is not 3, so the missing-field
     * exception is raised with the descriptor's element names.
     */
    public DidDocument(int i, List list, List list2) {
        // Both fields are required; a missing bit means the input lacked one of them.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, DidDocumentSerializer.descriptor);
            throw null;
        }
        this.context = list;
        this.authentication = list2;
    }

    public static final class DidDocumentSerializer implements GeneratedSerializer {
        public static final DidDocumentSerializer instance = new DidDocumentSerializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            DidDocumentSerializer responseContentSerializer = instance;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.did.model.DidDocument", responseContentSerializer, 2);
            // Passing false marks the element as not optional. That is why the mask-taking
            // constructor requires both bits.
            serialDescriptor.addElement("@context", false);
            serialDescriptor.addElement("authentication", false);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Context is wrapped as nullable so an explicit null is accepted. Authentication takes
            // the plain list serializer.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE)), BuiltinSerializersKt.ListSerializer(Attachment.Companion.serializer())};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            int index;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The return value is ignored, so decoding always goes through the index loop below.
            input.decodeSequentially();
            Object context = null;
            Object authentication = null;
            boolean reading = true;
            int seenMask = 0;
            while (reading) {
                index = input.decodeElementIndex(desc);
                // -1 is the decoder's end-of-structure signal. Any index other than 0, 1 or -1 is
                // an unknown field and aborts decoding.
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // The value read so far is passed back in, so a repeated element is decoded
                    // again using the earlier value.
                    authentication = input.decodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(Attachment.Companion.serializer()), authentication);
                    seenMask |= 2;
                } else {
                    context = input.decodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), context);
                    seenMask |= 1;
                }
            }
            input.endStructure(desc);
            // Decoding continues to the end even when an element is missing, so a missing element
            // is reported only here, through the mask.
            return new DidDocument(seenMask, (List) context, (List) authentication);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object item) {
            DidDocument value = (DidDocument) item;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            DidDocumentCompanion companion = DidDocument.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            output.encodeNullableSerializableElement(desc, 0, BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), value.context);
            output.encodeNullableSerializableElement(desc, 1, BuiltinSerializersKt.ListSerializer(Attachment.Companion.serializer()), value.authentication);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
