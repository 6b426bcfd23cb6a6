/*
 * Holds one NFT record as an immutable value and converts it two ways: through an Android Parcel
 * and through kotlinx.serialization. For the Parcel, writeToParcel writes the fields in
 * declaration order, and NftCreator reads them back in that same order, carrying the boolean as an
 * int. For serialization, NftSerializer describes twelve indexed elements. Its deserialize records
 * each decoded index as a bit in a mask and hands the mask to the mask-taking constructor. That
 * constructor rejects missing required fields and fills defaults for the two optional ones.
 * Companion hands out that serializer.
 */
package io.mivezo.presentation.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.Decoder;

@Serializable
public final class Nft implements Parcelable {
    public final String id;
    public final String name;
    public final int qty ;
    public final String mintedDate ;
    public final String storage ;
    public final String policyId ;
    public final String description ;
    public final String iconUrl ;
    /**
     * Optional in serialized form: when absent on decode it falls back to true, not false.
     */
    public final boolean enabled ;
    public final String fingerprint ;
    /**
     * Only encoded and metadata skip the constructor's null checks, so these two are the fields
     * that equals, hashCode and the serializer treat as nullable.
     */
    public final String encoded ;
    public final String metadata ;

    /**
     * Entry point for kotlinx.serialization, returning the shared NftSerializer instance.
     */
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this field by name to rebuild instances from a Parcel.
     */
    public static final Creator<Nft> CREATOR = new NftCreator();

    /**
     * Rejects null for every String parameter except encoded and metadata; each Intrinsics check
     * throws before any field is assigned.
     */
    public Nft(String id, String name, int qty, String mintedDate, String storage, String policyId, String description, String iconUrl, boolean enabled, String fingerprint, String encoded, String metadata) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mintedDate, "mintedDate");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(policyId, "policyId");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
        this.id = id;
        this.name = name;
        this.qty = qty;
        this.mintedDate = mintedDate;
        this.storage = storage;
        this.policyId = policyId;
        this.description = description;
        this.iconUrl = iconUrl;
        this.enabled = enabled;
        this.fingerprint = fingerprint;
        this.encoded = encoded;
        this.metadata = metadata;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Nft)) return false;
        Nft nft = (Nft) other;
        if (!Intrinsics.areEqual(id, nft.id)) return false;
        if (!Intrinsics.areEqual(name, nft.name)) return false;
        if (qty != nft.qty) return false;
        if (!Intrinsics.areEqual(mintedDate, nft.mintedDate)) return false;
        if (!Intrinsics.areEqual(storage, nft.storage)) return false;
        if (!Intrinsics.areEqual(policyId, nft.policyId)) return false;
        if (!Intrinsics.areEqual(description, nft.description)) return false;
        if (!Intrinsics.areEqual(iconUrl, nft.iconUrl)) return false;
        if (enabled != nft.enabled) return false;
        if (!Intrinsics.areEqual(fingerprint, nft.fingerprint)) return false;
        if (!Intrinsics.areEqual(encoded, nft.encoded)) return false;
        if (!Intrinsics.areEqual(metadata, nft.metadata)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals checks them, so equal
        // instances hash alike. A null encoded or metadata contributes 0, and enabled contributes
        // 1 or 0.
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + qty;
        result = 31 * result + mintedDate.hashCode();
        result = 31 * result + storage.hashCode();
        result = 31 * result + policyId.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + iconUrl.hashCode();
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + fingerprint.hashCode();
        result = 31 * result + (encoded == null ? 0 : encoded.hashCode());
        result = 31 * result + (metadata == null ? 0 : metadata.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Nft(id=" + id + ", name=" + name + ", qty=" + qty + ", mintedDate=" + mintedDate + ", storage=" + storage + ", policyId=" + policyId + ", description=" + description + ", iconUrl=" + iconUrl + ", enabled=" + enabled + ", fingerprint=" + fingerprint + ", encoded=" + encoded + ", metadata=" + metadata + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(id);
        out.writeString(name);
        out.writeInt(qty);
        out.writeString(mintedDate);
        out.writeString(storage);
        out.writeString(policyId);
        out.writeString(description);
        out.writeString(iconUrl);
        // Written as 1 or 0; the creator turns any non-zero int back into true.
        out.writeInt(enabled ? 1 : 0);
        out.writeString(fingerprint);
        out.writeString(encoded);
        out.writeString(metadata);
    }

    // Used by the serializer; "seen" holds one bit per decoded field, 2815 marks the required ones.
    public Nft(int seen, String id, String name, int qty, String mintedDate, String storage, String policyId, String description, String iconUrl, boolean enabled, String fingerprint, String encoded, String metadata) {
        // 2815 sets bits 0-7, 9 and 11, which is every element except enabled (bit 8, value 256)
        // and encoded (bit 10, value 1024). Example: input lacking metadata gives seen = 2815 -
        // 2048 = 767, and 767 & 2815 = 767, which is not 2815, so this branch throws a
        // missing-field error.
        if (2815 != (seen & 2815)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 2815, NftSerializer.descriptor);
            // The helper always throws, so this line is never reached; it only ends the branch so
            // the final fields need no assignment on it.
            throw null;
        }
        this.id = id;
        this.name = name;
        this.qty = qty;
        this.mintedDate = mintedDate;
        this.storage = storage;
        this.policyId = policyId;
        this.description = description;
        this.iconUrl = iconUrl;
        // Bit 256 unset means enabled was absent from the input, so the default true replaces the
        // decoder's false placeholder.
        if ((seen & 256) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        this.fingerprint = fingerprint;
        // Bit 1024 unset means encoded was absent, so it becomes null whatever the placeholder
        // held.
        if ((seen & 1024) == 0) {
            this.encoded = null;
        } else {
            this.encoded = encoded;
        }
        this.metadata = metadata;
    }

    /**
     * Maps Nft to twelve indexed elements; the indices used in childSerializers, deserialize,
     * serialize and the descriptor block must all agree.
     */
    public static final class NftSerializer implements GeneratedSerializer {
        public static final NftSerializer INSTANCE = new NftSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // Element serializers in index order; only indices 10 and 11 are wrapped to accept
            // null.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public Nft deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            String id = null;
            // Held as Object because decodeNullableSerializableElement returns a generic value;
            // both are cast back to String when the Nft is built.
            Object encoded = null;
            Object metadata = null;
            // Placeholders for elements that never arrive; the mask-taking constructor either
            // replaces them with defaults or throws before they are used.
            boolean enabled = false;
            boolean reading = true;
            int seen = 0;
            int qty = 0;
            String name = null;
            String mintedDate = null;
            String fingerprint = null;
            String iconUrl = null;
            String description = null;
            String policyId = null;
            String storage = null;

            // Elements may arrive in any order. Each index sets its own bit in seen, and a
            // repeated index just overwrites the earlier value.
            while(reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 is the decoder's signal that no elements remain.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = input.decodeStringElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        qty = input.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        mintedDate = input.decodeStringElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        storage = input.decodeStringElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        policyId = input.decodeStringElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        description = input.decodeStringElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        iconUrl = input.decodeStringElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        enabled = input.decodeBooleanElement(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        fingerprint = input.decodeStringElement(serialDescriptor, 9);
                        seen |= 512;
                        break;
                    case 10:
                        // The current value is passed along as the previous value for this
                        // element.
                        encoded = input.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, encoded);
                        seen |= 1024;
                        break;
                    case 11:
                        metadata = input.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, metadata);
                        seen |= 2048;
                        break;
                    default:
                        // Any index outside 0-11 stops decoding with an exception.
                        throw new UnknownFieldException(index);
                }
            }

            // Closes the structure opened by beginStructure before the object is built.
            input.endStructure(serialDescriptor);
            // The mask-taking constructor, not the checking one, enforces the required fields and
            // applies defaults.
            return new Nft(seen, id, name, qty, mintedDate, storage, policyId, description, iconUrl, enabled, fingerprint, (String) encoded, (String) metadata);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Nft nft = (Nft) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(nft, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            output.encodeStringElement(serialDescriptor, 0, nft.id);
            output.encodeStringElement(serialDescriptor, 1, nft.name);
            output.encodeIntElement(serialDescriptor, 2, nft.qty);
            output.encodeStringElement(serialDescriptor, 3, nft.mintedDate);
            output.encodeStringElement(serialDescriptor, 4, nft.storage);
            output.encodeStringElement(serialDescriptor, 5, nft.policyId);
            output.encodeStringElement(serialDescriptor, 6, nft.description);
            output.encodeStringElement(serialDescriptor, 7, nft.iconUrl);
            // "enabled" defaults to true, so it is only written when it differs or defaults are encoded
            if (output.shouldEncodeElementDefault(serialDescriptor, 8) || !nft.enabled) {
                output.encodeBooleanElement(serialDescriptor, 8, nft.enabled);
            }
            output.encodeStringElement(serialDescriptor, 9, nft.fingerprint);
            // encoded is left out when null unless the format asks for defaults, matching its
            // optional flag in the descriptor.
            if (output.shouldEncodeElementDefault(serialDescriptor, 10) || nft.encoded != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, nft.encoded);
            }
            // metadata is written every time, even when null, because the descriptor marks it
            // required.
            output.encodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, nft.metadata);
            output.endStructure(serialDescriptor);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Nft has no type parameters, so there are no parameter serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // Element order here fixes the indices used everywhere else. Only enabled and encoded
            // are flagged optional, and these are exactly the two bits absent from 2815.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.presentation.crypto.model.Nft", INSTANCE, 12);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("name", false);
            serialDescriptor.addElement("qty", false);
            serialDescriptor.addElement("mintedDate", false);
            serialDescriptor.addElement("storage", false);
            serialDescriptor.addElement("policyId", false);
            serialDescriptor.addElement("description", false);
            serialDescriptor.addElement("iconUrl", false);
            serialDescriptor.addElement("enabled", true);
            serialDescriptor.addElement("fingerprint", false);
            serialDescriptor.addElement("encoded", true);
            serialDescriptor.addElement("metadata", false);
            descriptor = serialDescriptor;
        }
}

    public static final class Companion {
        public KSerializer<Nft> serializer() {
            return NftSerializer.INSTANCE;
        }
    }

    /**
     * Android's factory for Nft, used through CREATOR when a Parcel is unpacked.
     */
    public static final class NftCreator implements Creator<Nft> {
        @Override
        public Nft createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in exactly the order writeToParcel wrote. A null string read for a checked
            // field makes the constructor throw.
            return new Nft(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            );
        }

        @Override
        public Nft[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcelable.Creator
            // requires.
            return new Nft[size];
        }
    }
}
