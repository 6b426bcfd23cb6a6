/*
 * Parcelable amount paired with a required currency code, compared and hashed by both fields. The
 * amount is written to the parcel first and the code second.
 */
package io.mivezo.domain.credit.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ProtoRegistry;


public final class BalanceCurrency implements Parcelable {
    public static final Parcelable.Creator<BalanceCurrency> CREATOR = new BalanceCurrencyCreator();
    public final double amount;
    public final String code;

    public BalanceCurrency(double amount, String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.amount = amount;
        this.code = code;
    }

    @Override
    public final String toString() {
        return new StringBuilder("BalanceCurrency(amount=").append(this.amount).append(", code=").append(this.code).append(')').toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalanceCurrency)) {
            return false;
        }
        BalanceCurrency currency = (BalanceCurrency) other;
        double amount = currency.amount;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // equals consistent with the bit-based hash below, which a plain == test would not do.
        if (Double.compare(this.amount, amount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, currency.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long bits = Double.doubleToLongBits(this.amount);
        // The 64-bit pattern of the amount is folded to an int as high half XOR low half,
        // multiplied by 31 with int wraparound, and added to the code hash. For 1.0 the bits are
        // 0x3FF0000000000000, which folds to 0x3FF00000.
        return this.code.hashCode() + (((int) (bits ^ bits >>> 32)) * 31);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The double must come before the string, because createFromParcel reads readDouble first;
        // a null code read back makes the constructor throw.
        out.writeDouble(this.amount);
        out.writeString(this.code);
    }

    public static final class BalanceCurrencyCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BalanceCurrency(parcel.readDouble(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BalanceCurrency[size];
        }
    }
}
