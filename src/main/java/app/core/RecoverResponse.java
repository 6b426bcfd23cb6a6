/*
 * Holds two nullable strings, mnemonic and passphrase, with kotlinx.serialization support. The
 * nested Serializer reads both elements in any order and records each one it sees as a bit in a
 * mask. It passes that mask to the constructor, which rejects input missing either field.
 * Serialization writes both fields in element order. destroy clears both references, and equals
 * and hashCode compare and combine the two fields.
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
public final class RecoverResponse implements Destroyable {
    /**
     * Lets callers reach the generated serializer through Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    public String mnemonic;
    public String passphrase;

    /**
     * Bit 0 marks mnemonic as seen and bit 1 passphrase, so 3 means both arrived. A mask of 1
     * (passphrase absent) throws a missing-field exception. A field present with a null value
     * still sets its bit and is accepted.
     */
    public RecoverResponse(int i, String str2, String str22) {
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, Serializer.descriptor);
            throw null;
        }
        this.mnemonic = str2;
        this.passphrase = str22;
    }

    /**
     * Drops both references; the object stays usable, and afterwards toString prints null for each
     * field and equals sees them as null.
     */
    @Override
    public final void destroy() {
        this.mnemonic = null;
        this.passphrase = null;
    }

    @Override
    public final String toString() {
        StringBuilder o = new StringBuilder("RecoverResponse(mnemonic=").append(this.mnemonic).append(", passphrase=");
        return o.append(this.passphrase).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoverResponse)) {
            return false;
        }
        RecoverResponse recoverResponse = (RecoverResponse) obj;
        if (!Intrinsics.areEqual(this.mnemonic, recoverResponse.mnemonic) || !Intrinsics.areEqual(this.passphrase, recoverResponse.passphrase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.mnemonic;
        // Computes mnemonic hash * 31 + passphrase hash, with null counting as 0; for example,
        // both null hash to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.passphrase;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices follow addElement order: 0 is mnemonic and 1 is passphrase. false
            // marks each element as required, matching the constructor's mask check of 3.
            PluginGeneratedSerialDescriptor Descriptor2 = new PluginGeneratedSerialDescriptor(
                    "io.mivezo.data.custody.remote.model.response.RecoverResponse", INSTANCE, 2);
            Descriptor2.addElement("mnemonic", false);
            Descriptor2.addElement("passphrase", false);
            descriptor = Descriptor2;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            KSerializer[] kSerializerArr = new KSerializer[2];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both elements use the nullable string serializer, so null values round-trip.
            kSerializerArr[0] = BuiltinSerializersKt.getNullable(stringSerializer);
            kSerializerArr[1] = BuiltinSerializersKt.getNullable(stringSerializer);
            return kSerializerArr;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor Descriptor2 = descriptor;
            CompositeDecoder c = decoder.beginStructure(Descriptor2);
            c.decodeSequentially();
            Object obj = null;
            boolean z = true;
            Object obj2 = null;
            int i2 = 0;
            while (z) {
                // decodeElementIndex returns -1 (DECODE_DONE) once the structure ends. If an index
                // repeats, the earlier value is passed back to the decoder.
                int n = c.decodeElementIndex(Descriptor2);
                if (n != -1) {
                    if (n != 0) {
                        if (n != 1) {
                            // Any index other than 0 or 1 aborts the whole decode.
                            throw new UnknownFieldException(n);
                        }
                        obj2 = c.decodeNullableSerializableElement(Descriptor2, 1, StringSerializer.INSTANCE, obj2);
                        i2 |= 2;
                    } else {
                        obj = c.decodeNullableSerializableElement(Descriptor2, 0, StringSerializer.INSTANCE, obj);
                        i2 |= 1;
                    }
                } else {
                    z = false;
                }
            }
            c.endStructure(Descriptor2);
            // The constructor, not this loop, checks that both fields were present.
            return new RecoverResponse(i2, (String) obj, (String) obj2);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder serialEncoder, Object obj) {
            RecoverResponse recoverResponse = (RecoverResponse) obj;
            Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
            Intrinsics.checkNotNullParameter(recoverResponse, "value");
            PluginGeneratedSerialDescriptor Descriptor2 = descriptor;
            CompositeEncoder c = serialEncoder.beginStructure(Descriptor2);
            Companion companion = RecoverResponse.Companion;
            Intrinsics.checkNotNullParameter(c, "output");
            Intrinsics.checkNotNullParameter(Descriptor2, "serialDesc");
            // Writes both fields, nulls included, always in index order.
            c.encodeNullableSerializableElement(Descriptor2, 0, StringSerializer.INSTANCE, recoverResponse.mnemonic);
            c.encodeNullableSerializableElement(Descriptor2, 1, StringSerializer.INSTANCE, recoverResponse.passphrase);
            c.endStructure(Descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer<RecoverResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }
}
