/*
 * Pairs a did string with a list of ProfileAttribute that may be null, and carries them across
 * Android Parcel. writeToParcel writes a presence flag for the list, then its size, then each
 * attribute inline. The CREATOR reads the same layout back and rebuilds each attribute with
 * ProfileAttribute.CREATOR.
 */
package io.mivezo.domain.profile.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import app.core.MiscUtils;


public final class UserProfile implements Parcelable {
    public final String did;
    public final List<ProfileAttribute> attributes;

    /**
     * did must be non-null. attributes may be null, and that case is kept as null rather than
     * turned into an empty list.
     */
    public UserProfile(String did, List<ProfileAttribute> attributes) {
        Intrinsics.checkNotNullParameter(did, "did");
        this.did = did;
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;
        UserProfile o = (UserProfile)other;
        if (!Intrinsics.areEqual(this.did, o.did)) return false;
        if (!Intrinsics.areEqual(this.attributes, o.attributes)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = did.hashCode();
        // A null attributes list contributes 0, so the hash is did's hash times 31.
        return (hash * 31) + (attributes == null ? 0 : attributes.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("UserProfile(did=").append(did).append(", attributes=").append(attributes).append(')').toString();
    }

    @Override
    public void writeToParcel(Parcel out, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(did);
        List<ProfileAttribute> attrs = this.attributes;
        // Flag 0 marks a null list. Flag 1 is followed by the count and the elements, so a null
        // list and an empty list stay distinct: 0 versus 1, 0.
        if (attrs == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            int n = attrs.size();
            out.writeInt(n);
            for (ProfileAttribute attr: attrs) {
                // Each attribute writes its two strings inline with no type marker, so the reader
                // has to know the element type.
                attr.writeToParcel(out, parcelableFlags);
            }
        }
    }

    public static final Creator<UserProfile> CREATOR =
            new Creator<UserProfile>() {
                @Override
                public UserProfile createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    String did = parcel.readString();
                    // Reads the presence flag written by writeToParcel. Zero rebuilds the profile
                    // with a null list.
                    if (parcel.readInt() == 0) {
                        return new UserProfile(did, null);
                    } else {
                        int number = parcel.readInt();
                        // The count read from the parcel sets the initial capacity and the number
                        // of attributes read next.
                        List<ProfileAttribute> attributes = new ArrayList(number);
                        for (int i = 0; i < number; i++) {
                            // Reads one attribute's two strings in the order
                            // ProfileAttribute.writeToParcel wrote them.
                            attributes.add(ProfileAttribute.CREATOR.createFromParcel(parcel));
                        }
                        return new UserProfile(did, attributes);
                    }
                }
                @Override
                public UserProfile[] newArray(int size) {
                    return new UserProfile[size];
                }
            };
}
