/*
 * Serializable record of three strings, where iv and sender may be null and kid may not. A nested
 * generated serializer describes them as three required elements and writes them in index order.
 * On decoding it collects each element by index and records which ones arrived in a bitmask. The
 * four-argument constructor then rejects the result unless all three bits are set. The Companion
 * hands out the single serializer instance.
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
public final class RecipientHeader {

    public final String iv;
    public final String kid;
    public final String sender;
    /**
     * Created in the static block at the end; exposes serializer().
     */
    public static final Companion Companion;

    static public final class RecipientHeaderSerializer implements GeneratedSerializer {

        /**
         * Created together with its descriptor in the static initializer, and the serializer
         * itself is passed into that descriptor.
         */
        public static final RecipientHeaderSerializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            RecipientHeaderSerializer serializer = new RecipientHeaderSerializer();
            instance = serializer;
            // The element count of 3 must match the addElement calls below. Each element is added
            // with optional set to false, which makes it required when decoding.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("io.mivezo.domain.didcomm.model.RecipientHeader", serializer, 3);
            desc.addElement("iv", false);
            desc.addElement("kid", false);
            desc.addElement("sender", false);
            descriptor = desc;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Index order matches the descriptor: a nullable string for iv, a plain string for kid
            // and a nullable string for sender.
            KSerializer[] serializers = new KSerializer[3];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer serializer = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[0] = serializer;
            serializer = stringSerializer;
            serializers[1] = serializer;
            serializer = BuiltinSerializersKt.getNullable(stringSerializer);
            serializers[2] = serializer;
            return serializers;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            boolean reading = true;
            Object sender = null;
            String kid = null;
            // One bit per element: 1 for iv, 2 for kid, 4 for sender. A repeated element sets the
            // same bit again.
            int seen = 0;
            Object iv = null;
            composite.decodeSequentially();

            while(reading) {
                // An index of -1 marks the end of the structure and stops the loop. Indexes
                // outside 0 to 2 raise UnknownFieldException.
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                throw new UnknownFieldException(index);
                            }

                            // The value read so far for this element is passed in as the previous
                            // value.
                            sender = composite.decodeNullableSerializableElement(desc, 2, stringSerializer, sender);
                            seen |= 4;
                        } else {
                            kid = composite.decodeStringElement(desc, 1);
                            seen |= 2;
                        }
                    } else {
                        iv = composite.decodeNullableSerializableElement(desc, 0, stringSerializer, iv);
                        seen |= 1;
                    }
                } else {
                    reading = false;
                }
            }

            composite.endStructure(desc);
            // Example: input holding only kid sets seen to 2, and the constructor below then fails
            // because 2 & 7 is not 7.
            return new RecipientHeader(seen, (String)iv, kid, (String)sender);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            RecipientHeader value = (RecipientHeader)obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = RecipientHeader.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Elements are written in order 0, 1, 2. iv and sender go through the nullable element
            // path, so they may be null; kid goes through encodeStringElement.
            output.encodeNullableSerializableElement(desc, 0, stringSerializer, value.iv);
            output.encodeStringElement(desc, 1, value.kid);
            output.encodeNullableSerializableElement(desc, 2, stringSerializer, value.sender);
            output.endStructure(desc);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * There are no type parameters, so the shared empty array is returned.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    static public final class Companion {

        public Companion() {
        }

        /**
         * Returns the one shared serializer built in the nested class's static block.
         */
        public final KSerializer<RecipientHeader> serializer() {
            return RecipientHeaderSerializer.instance;
        }
    }

    /**
     * The public constructor rejects only a null kid; iv and sender may be null.
     */
    public RecipientHeader(String iv, String kid, String sender) {
        Intrinsics.checkNotNullParameter(kid, "kid");
        this.iv = iv;
        this.kid = kid;
        this.sender = sender;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over iv, kid and sender in that order, where a null iv or sender
        // counts as 0.
        int result = ((this.iv == null ? 0 : this.iv.hashCode()) * 31 + this.kid.hashCode()) * 31;
        String sender = this.sender;
        return result + (sender != null ? sender.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecipientHeader(iv=" + this.iv + ", kid=" + this.kid + ", sender=" + this.sender + ')';
    }

    @Override
    public boolean equals(Object other) {
        // Compares iv, kid and sender in that order. Intrinsics.areEqual treats two nulls as
        // equal.
        boolean equal = true;
        if (this == other) {
            return true;
        } else if (!(other instanceof RecipientHeader)) {
            return false;
        } else {
            RecipientHeader header = (RecipientHeader)other;
            String mine = this.iv;
            String theirs = header.iv;
            if (!Intrinsics.areEqual(mine, theirs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.kid, header.kid)) {
                return false;
            } else {
                mine = this.sender;
                theirs = header.sender;
                if (!Intrinsics.areEqual(mine, theirs)) {
                    equal = false;
                }

                return equal;
            }
        }
    }

    /**
     * Used by the deserializer, with seen holding the bitmask of decoded elements.
     */
    public RecipientHeader(int seen, String iv, String kid, String sender) {
        // All three fields are required.
        if (7 != (seen & 7)) {
            // Example: a seen of 5 lacks bit 2, so kid is reported missing. The call raises the
            // missing-field error against the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 7, RecipientHeaderSerializer.descriptor);
            throw null;
        }

        this.iv = iv;
        this.kid = kid;
        this.sender = sender;
    }

    static {
        Companion companion = new Companion();
        Companion = companion;
    }


}
