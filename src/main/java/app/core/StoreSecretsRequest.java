/*
 * Serializable request holding a username and three secret strings, all of which destroy can wipe
 * in place. toString prints the username but replaces the other three values with a fixed
 * placeholder. equals and hashCode compare and combine all four fields and treat null as an
 * ordinary value. The nested serializer encodes every field as a nullable string. On decode it
 * tracks in a four-bit mask which elements appeared, and the mask constructor requires all four to
 * be present even though each may be null.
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
public final class StoreSecretsRequest implements Destroyable {
    public static final Companion Companion = new Companion();
    /**
     * The fields are mutable so destroy can clear them; equals, hashCode and serialization all
     * read their current values.
     */
    public String mnemonic;
    public String passphrase;
    public String password;
    public String username;

    /**
     * Used by the deserializer. Bits 0 through 3 stand for username, password, mnemonic and
     * passphrase, in that order.
     */
    public StoreSecretsRequest(int seenFields, String username, String password, String mnemonic, String passphrase) {
        // All four fields are required, one bit each.
        if (15 != (seenFields & 15)) {
            // For example, seenFields 7 means passphrase (bit value 8) was never read; 7 & 15 is
            // 7, not 15, so this reports it missing and throws.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 15, StoreSecretsRequestSerializer.descriptor);
            // Never reached, because throwMissingFieldException always throws.
            throw null;
        }
        this.username = username;
        this.password = password;
        this.mnemonic = mnemonic;
        this.passphrase = passphrase;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreSecretsRequest(username=");
        builder.append(this.username);
        builder.append(", password=");
        // The placeholder is printed whatever the value, null included, so the secret values never
        // appear in this string.
        builder.append("<redacted>");
        builder.append(", mnemonic=");
        builder.append("<redacted>");
        builder.append(", passphrase=");
        return builder.append("<redacted>").append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoreSecretsRequest)) {
            return false;
        } else {
            StoreSecretsRequest request = (StoreSecretsRequest) other;
            // Fields are compared in declaration order with null-safe equality, and the first
            // mismatch returns false without checking the rest.
            if (!Intrinsics.areEqual(this.username, request.username)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, request.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.mnemonic, request.mnemonic)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.passphrase, request.passphrase);
            }
        }
    }

    @Override
    public final void destroy() {
        // After this call every field is null, so two destroyed requests are equal and hash to 0,
        // and serializing one writes four nulls.
        this.username = null;
        this.password = null;
        this.mnemonic = null;
        this.passphrase = null;
    }

    @Override
    public final int hashCode() {
        String field = this.username;
        // zero stays 0; it is the null hash for passphrase and the starting value of the sum.
        int zero = 0;
        int usernameHash;
        if (field == null) {
            usernameHash = 0;
        } else {
            usernameHash = field.hashCode();
        }

        field = this.password;
        int passwordHash;
        if (field == null) {
            passwordHash = 0;
        } else {
            passwordHash = field.hashCode();
        }

        field = this.mnemonic;
        int mnemonicHash;
        if (field == null) {
            mnemonicHash = 0;
        } else {
            mnemonicHash = field.hashCode();
        }

        String passphraseField = this.passphrase;
        int passphraseHash;
        if (passphraseField == null) {
            passphraseHash = zero;
        } else {
            passphraseHash = passphraseField.hashCode();
        }

        // With zero at 0, this reduces to ((u*31 + p)*31 + m)*31 + s over the field hashes. For
        // example, if only passphrase is set, the result is its own hashCode, and with all fields
        // null it is 0.
        return (zero * 31 + (usernameHash * 31 + passwordHash) * 31 + mnemonicHash) * 31 + passphraseHash;
    }

    /**
     * Takes every field as given, null included, with no checks, which matches the nullable
     * element serializers.
     */
    public StoreSecretsRequest(String username, String password, String mnemonic, String passphrase) {
        this.username = username;
        this.password = password;
        this.mnemonic = mnemonic;
        this.passphrase = passphrase;
    }

    public static final class Companion {
        public final KSerializer<StoreSecretsRequest> serializer() {
            return StoreSecretsRequestSerializer.INSTANCE;
        }
    }

    public static final class StoreSecretsRequestSerializer implements GeneratedSerializer {
        public static final PluginGeneratedSerialDescriptor descriptor;
        public static final StoreSecretsRequest.StoreSecretsRequestSerializer INSTANCE = new StoreSecretsRequest.StoreSecretsRequestSerializer();

        static {
            // Four elements; the order in which they are added below fixes indices 0 to 3, which
            // match the bit positions in the mask.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.custody.remote.model.request.StoreSecretsRequest", INSTANCE, 4);
            // false marks each element as not optional, so all four must appear in the input.
            serialDescriptor.addElement("username", false);
            serialDescriptor.addElement("password", false);
            serialDescriptor.addElement("mnemonic", false);
            serialDescriptor.addElement("passphrase", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Every element is a nullable string, so an explicit null is accepted and still sets
            // that element's bit.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int seenFields = 0;
            input.decodeSequentially();
            boolean reading = true;
            // Held as Object because the generic decode call returns Object; the constructor call
            // below casts them back to String.
            Object username = null;
            Object password = null;
            Object mnemonic = null;
            Object passphrase = null;

            Object element;
            // The outer loop body runs only once: when the inner loop ends, it always returns.
            while (true) {
                while (reading) {
                    int index = input.decodeElementIndex(serialDescriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The current value is passed as the previous value, so a repeated element
                        // is decoded against whatever was read before.
                        username = input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, username);
                        seenFields |= 1;
                    } else if (index == 1) {
                        element = input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, password);
                        seenFields |= 2;
                        password = element;
                    } else if (index == 2) {
                        element = input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, mnemonic);
                        seenFields |= 4;
                        mnemonic = element;
                    } else {
                        if (index != 3) {
                            // Indices outside 0..3 stop decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }

                        element = input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, passphrase);
                        seenFields |= 8;
                        passphrase = element;
                    }
                }

                input.endStructure(serialDescriptor);
                // The mask check in the constructor runs after the structure is closed.
                return new StoreSecretsRequest(seenFields, (String) username, (String) password, (String) mnemonic, (String) passphrase);
            }
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            StoreSecretsRequest request = (StoreSecretsRequest) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(request, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            Companion companion = StoreSecretsRequest.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDescriptor, "serialDesc");
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Each field is written in index order through the nullable path, so null values are
            // encoded rather than rejected.
            output.encodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, request.username);
            output.encodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, request.password);
            output.encodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, request.mnemonic);
            output.encodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, request.passphrase);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
