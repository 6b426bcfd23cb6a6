package io.mivezo.domain.shop.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ProtoRegistry;
import app.core.Helpers;


/**
 * Parcelable value of three strings, none of which may be null; equals and hashCode both cover all
 * three.
 */
public final class FixedPrice implements Parcelable {

    public static final Parcelable.Creator<FixedPrice> CREATOR = new FixedPriceCreator();

    public final String wucsValue;
    public final String fiatValue;
    public final String hash;

    public FixedPrice(String wucsValue, String fiatValue, String hash) {
        Intrinsics.checkNotNullParameter(wucsValue, "wucsValue");
        Intrinsics.checkNotNullParameter(fiatValue, "fiatValue");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.wucsValue = wucsValue;
        this.fiatValue = fiatValue;
        this.hash = hash;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here must match the three reads in FixedPriceCreator. Swapping either side
        // would silently exchange field values, because all three are strings.
        out.writeString(this.wucsValue);
        out.writeString(this.fiatValue);
        out.writeString(this.hash);
    }

    public static final class FixedPriceCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads fill wucsValue, fiatValue and
            // hash in the order they were written. A null string read from the parcel fails the
            // constructor check.
            return new FixedPrice(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new FixedPrice[size];
        }
    }

    @Override
    public final int hashCode() {
        // Every field is folded in, so prices that are equal under equals also get equal hashes.
        int result = wucsValue.hashCode() * 31;
        result = (result + fiatValue.hashCode()) * 31;
        return hash.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("FixedPrice(wucsValue=").append(wucsValue).append(", fiatValue=").append(fiatValue);
        b.append(", hash=");
        return b.append(hash).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedPrice)) {
            return false;
        }
        FixedPrice a2 = (FixedPrice) other;
        String str = wucsValue;
        if (!Intrinsics.areEqual(str, a2.wucsValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(fiatValue, a2.fiatValue)) {
            return false;
        }
        String str2 = hash;
        if (!Intrinsics.areEqual(str2, a2.hash)) {
            return false;
        }
        return true;
    }
}
