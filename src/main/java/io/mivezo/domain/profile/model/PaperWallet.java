/*
 * Holds a passphrase, a mnemonic code and a version string, and converts them through both
 * kotlinx.serialization and Android Parcel. The nested Serializer describes three string elements.
 * Only version is optional, with a default of "v0.1". deserialize records each element it reads as
 * a bit in a mask and passes the mask to the mask-taking constructor, which rejects input that
 * lacks either required field. serialize leaves version out when it equals the default, unless the
 * encoder asks for defaults. The Parcel path writes and reads the three strings in one fixed
 * order.
 */
package io.mivezo.domain.profile.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.ProtoRegistry;
import app.core.Helpers;
import app.core.CompositeOutput;
import app.core.CameraPreconditions;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@kotlinx.serialization.Serializable
public final class PaperWallet implements Parcelable {
    public final String passphrase;
    public final String mnemonicCode;
    public final String version;

    /**
     * Stateless singleton. The Companion hands out instance, and descriptor is shared by every
     * encode and decode call.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer instance;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // instance is assigned before the descriptor is built because the descriptor
            // constructor takes the serializer itself.
            Serializer serializer = new Serializer();
            instance = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor(
                            "io.mivezo.domain.profile.model.PaperWallet", serializer, 3);
            // The boolean marks whether an element is optional. passphrase and mnemonicCode are
            // required, and version may be absent.
            pluginGeneratedSerialDescriptor.addElement("passphrase", false);
            pluginGeneratedSerialDescriptor.addElement("mnemonicCode", false);
            pluginGeneratedSerialDescriptor.addElement("version", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Array positions must match the element indices 0, 1 and 2 declared in the
            // descriptor.
            KSerializer<?>[] kSerializerArr = new KSerializer[3];
            kSerializerArr[0] = StringSerializer.INSTANCE;
            kSerializerArr[1] = StringSerializer.INSTANCE;
            kSerializerArr[2] = StringSerializer.INSTANCE;
            return kSerializerArr;
        }

        @Override
        public Object deserialize(Decoder decoder) {
            String decoded;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // The result of decodeSequentially is not used, so decoding always goes through the
            // index loop below.
            input.decodeSequentially();
            String mnemonicCode = null;
            boolean reading = true;
            String passphrase = null;
            String version = null;
            int i = 0;
            while (reading) {
                // -1 means the structure has no more elements. Any other index picks the field,
                // and indices in any order are accepted.
                int n = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (n != -1) {
                    if (n != 0) {
                        if (n != 1) {
                            if (n != 2) {
                                throw new UnknownFieldException(n);
                            }
                            decoded = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                            // Each field sets its own bit: 1 for passphrase, 2 for mnemonicCode
                            // and 4 for version. For example, input holding only passphrase and
                            // version gives 1|4 = 5.
                            i |= 4;
                            version = decoded;
                        } else {
                            mnemonicCode = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                            i |= 2;
                        }
                    } else {
                        passphrase = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                    }
                } else {
                    reading = false;
                }
            }
            input.endStructure(pluginGeneratedSerialDescriptor);
            // The mask decides which fields the constructor treats as present. With the mask 5
            // above, 5 & 3 = 1, so the missing-field check fails.
            return new PaperWallet(i, passphrase, mnemonicCode, version);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // PaperWallet has no type parameters, so there are no type-argument serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            PaperWallet paperWallet = (PaperWallet) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(paperWallet, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            Companion companion = Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 0, paperWallet.passphrase);
            output.encodeStringElement(pluginGeneratedSerialDescriptor, 1, paperWallet.mnemonicCode);
            // version is written when the encoder's policy asks for defaults or the value differs
            // from "v0.1". A wallet with version "v0.1" under a policy that skips defaults is
            // written as two elements, and decoding restores "v0.1" through the constructor
            // fallback.
            if (output.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || !Intrinsics.areEqual(
                    paperWallet.version, "v0.1")) {
                output.encodeStringElement(pluginGeneratedSerialDescriptor, 2, paperWallet.version);
            }
            output.endStructure(pluginGeneratedSerialDescriptor);
        }
    }

    public static final class Companion {

        public final KSerializer<PaperWallet> serializer() {
            return Serializer.instance;
        }
    }

    /**
     * Constructor used by deserialize. seen is the bitmask of elements actually read.
     */
    public PaperWallet(int seen, String passphrase, String mnemonicCode, String v) {
        // Bits 1 and 2 (passphrase and mnemonicCode) must both be set. For example, seen = 6 gives
        // 6 & 3 = 2, which fails and reports the missing field.
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }
        this.passphrase = passphrase;
        this.mnemonicCode = mnemonicCode;
        // Bit 4 clear means version was absent from the input, so the default "v0.1" is filled in.
        if ((seen & 4) != 0) {
            this.version = v;
        } else {
            this.version = "v0.1";
        }
    }

    public PaperWallet(String passphrase, String mnemonicCode, String v) {
        this.passphrase = passphrase;
        this.mnemonicCode = mnemonicCode;
        this.version = v;
    }

    /**
     * Gives version the same default, "v0.1", that the serializer assumes.
     */
    public PaperWallet(String passphrase, String mnemonicCode) {
        this(passphrase, mnemonicCode, "v0.1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaperWallet)) return false;
        PaperWallet o = (PaperWallet)other;
        if (!Intrinsics.areEqual(this.passphrase, o.passphrase)) return false;
        if (!Intrinsics.areEqual(this.mnemonicCode, o.mnemonicCode)) return false;
        if (!Intrinsics.areEqual(this.version, o.version)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (passphrase·31 + mnemonicCode)·31 + version, which combines the same three
        // fields equals compares.
        int result = passphrase.hashCode() * 31;
        return version.hashCode() + (result + mnemonicCode.hashCode()) * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("PaperWallet(passphrase=").append(passphrase)
                        .append(", mnemonicCode=").append(mnemonicCode).append(", version=").append(version).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The write order here must match the read order in createFromParcel.
        parcel.writeString(this.passphrase);
        parcel.writeString(this.mnemonicCode);
        parcel.writeString(this.version);
    }

    public static final Parcelable.Creator<PaperWallet> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<PaperWallet> {
        @Override
        public PaperWallet createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three readString calls consume
            // passphrase, mnemonicCode and version in the order they were written.
            return new PaperWallet(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PaperWallet[] newArray(int i) {
            return new PaperWallet[i];
        }
    }

    public static final Companion Companion = new Companion();
}
