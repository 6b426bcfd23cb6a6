package io.mivezo.presentation.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.bh3;
import app.core.cg5;
import app.core.fj1;
import app.core.hl;
import app.core.j30;
import app.core.kn1;
import app.core.l30;
import app.core.o21;
import app.core.ov2;
import app.core.qn0;
import app.core.r43;
import app.core.rn;
import app.core.wv2;
import app.core.xd0;

/**
 * Serializable via the generated NftSerializer and parcelable via NftCreator; the two paths are
 * independent, so a new field has to be added to both.
 */
@wv2
public final class Nft implements Parcelable {
    public final String id;
    public final String name;
    public final int qty ;
    public final String mintedDate ;
    public final String storage ;
    public final String policyId ;
    public final String description ;
    public final String iconUrl ;
    public final boolean enabled ;
    public final String fingerprint ;
    public final String encoded ;
    public final String metadata ;

    public static final Companion Companion = new Companion();
    public static final Creator<Nft> CREATOR = new NftCreator();

    /**
     * Only encoded and metadata may be null; the other strings are checked here, and hashCode
     * relies on that.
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
        // encoded and metadata are the only nullable fields, so they alone get a null guard.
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
        // The write order below is the read order in NftCreator.createFromParcel; changing one
        // without the other shifts every later field.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(id);
        out.writeString(name);
        out.writeInt(qty);
        out.writeString(mintedDate);
        out.writeString(storage);
        out.writeString(policyId);
        out.writeString(description);
        out.writeString(iconUrl);
        // A boolean goes over as an int, 1 or 0, and is read back as "!= 0".
        out.writeInt(enabled ? 1 : 0);
        out.writeString(fingerprint);
        out.writeString(encoded);
        out.writeString(metadata);
    }

    // Used by the serializer; "seen" holds one bit per decoded field, 2815 marks the required ones.
    public Nft(int seen, String id, String name, int qty, String mintedDate, String storage, String policyId, String description, String iconUrl, boolean enabled, String fingerprint, String encoded, String metadata) {
        // Bit n stands for field index n. 2815 is every bit from 1 to 2048 except 256 (enabled)
        // and 1024 (encoded), so only those two may be absent. A payload without metadata gives
        // seen = 767, which fails this check even though metadata may be null.
        if (2815 != (seen & 2815)) {
            bh3.f1(seen, 2815, NftSerializer.descriptor);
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
        // An absent "enabled" means true, matching its optional flag in the descriptor; the false
        // held by the caller's local is not used.
        if ((seen & 256) == 0) {
            this.enabled = true;
        } else {
            this.enabled = enabled;
        }
        this.fingerprint = fingerprint;
        // An absent "encoded" becomes null.
        if ((seen & 1024) == 0) {
            this.encoded = null;
        } else {
            this.encoded = encoded;
        }
        this.metadata = metadata;
    }

    public static final class NftSerializer implements o21 {
        public static final NftSerializer INSTANCE = new NftSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public kn1<?>[] childSerializers() {
            // One entry per descriptor index, in the same order; the last two belong to the
            // nullable encoded and metadata.
            return new kn1[]{r43.a, r43.a, fj1.a, r43.a, r43.a, r43.a, r43.a, r43.a, hl.a_4, r43.a, rn.b(r43.a), rn.b(r43.a)};
        }

        @Override
        public Nft deserialize(xd0 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            j30 input = decoder.c(serialDescriptor);
            // The decoder reports fields by index in whatever order the input has them, so each
            // case records its own bit.
            input.x();
            String id = null;
            Object encoded = null;
            Object metadata = null;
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

            while(reading) {
                int index = input.n(serialDescriptor);
                switch (index) {
                    // -1 ends the object.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = input.y(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        name = input.y(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        qty = input.u(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        mintedDate = input.y(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        storage = input.y(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        policyId = input.y(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        description = input.y(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        iconUrl = input.y(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        enabled = input.F(serialDescriptor, 8);
                        seen |= 256;
                        break;
                    case 9:
                        fingerprint = input.y(serialDescriptor, 9);
                        seen |= 512;
                        break;
                    case 10:
                        // The current value is passed back in, so a repeated key is read with the
                        // earlier value available.
                        encoded = input.z(serialDescriptor, 10, r43.a, encoded);
                        seen |= 1024;
                        break;
                    case 11:
                        metadata = input.z(serialDescriptor, 11, r43.a, metadata);
                        seen |= 2048;
                        break;
                    // An index outside 0..11 is rejected rather than skipped.
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.b(serialDescriptor);
            // The required-field check happens in the constructor, after the whole object has been
            // read.
            return new Nft(seen, id, name, qty, mintedDate, storage, policyId, description, iconUrl, enabled, fingerprint, (String) encoded, (String) metadata);
        }

        @Override
        public void serialize(qn0 encoder, Object value) {
            Nft nft = (Nft) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(nft, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            l30 output = encoder.c(serialDescriptor);
            output.F(0, nft.id, serialDescriptor);
            output.F(1, nft.name, serialDescriptor);
            output.x(2, nft.qty, serialDescriptor);
            output.F(3, nft.mintedDate, serialDescriptor);
            output.F(4, nft.storage, serialDescriptor);
            output.F(5, nft.policyId, serialDescriptor);
            output.F(6, nft.description, serialDescriptor);
            output.F(7, nft.iconUrl, serialDescriptor);
            // "enabled" defaults to true, so it is only written when it differs or defaults are encoded
            if (output.k(serialDescriptor) || !nft.enabled) {
                output.g(serialDescriptor, 8, nft.enabled);
            }
            output.F(9, nft.fingerprint, serialDescriptor);
            // The same rule as "enabled": a null encoded is left out, and the constructor turns
            // its absence back into null.
            if (output.k(serialDescriptor) || nft.encoded != null) {
                output.e(serialDescriptor, 10, r43.a, nft.encoded);
            }
            // metadata is always written, even when null, because its presence bit is required
            // when reading.
            output.e(serialDescriptor, 11, r43.a, nft.metadata);
            output.b(serialDescriptor);
        }

        @Override
        public ov2 getDescriptor() {
            return descriptor;
        }

        @Override
        public kn1<?>[] typeParametersSerializers() {
            return cg5.e;
        }

        static {
            // The order of the k calls fixes each field's index, and that index is used by the
            // switch, by the seen bits (1 << index) and by the serialize calls. Inserting a field
            // in the middle would renumber all the later ones.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.presentation.crypto.model.Nft", INSTANCE, 12);
            serialDescriptor.k("id", false);
            serialDescriptor.k("name", false);
            serialDescriptor.k("qty", false);
            serialDescriptor.k("mintedDate", false);
            serialDescriptor.k("storage", false);
            serialDescriptor.k("policyId", false);
            serialDescriptor.k("description", false);
            serialDescriptor.k("iconUrl", false);
            // true marks the field as optional; only enabled and encoded are, which matches the
            // bits left out of 2815.
            serialDescriptor.k("enabled", true);
            serialDescriptor.k("fingerprint", false);
            serialDescriptor.k("encoded", true);
            serialDescriptor.k("metadata", false);
            descriptor = serialDescriptor;
        }
}

    public static final class Companion {
        public kn1<Nft> serializer() {
            return NftSerializer.INSTANCE;
        }
    }

    public static final class NftCreator implements Creator<Nft> {
        @Override
        public Nft createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments follow the exact order of writeToParcel. A null string read here reaches
            // the checked constructor.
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
            return new Nft[size];
        }
    }
}
