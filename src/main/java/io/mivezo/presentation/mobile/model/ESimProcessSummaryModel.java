/*
 * Holds the amounts for an eSim process as two non-null strings, fiatAmount and wucsAmount, and
 * moves them through an Android Parcel in that order. The ESimProcessSuccessModel variants embed
 * this model and call its writeToParcel and CREATOR directly inside their own Parcel layout.
 */
package io.mivezo.presentation.mobile.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


public final class ESimProcessSummaryModel implements Parcelable {

    public final String fiatAmount;

    public final String wucsAmount;
    public static final Parcelable.Creator<ESimProcessSummaryModel> CREATOR = new ESimProcessSummaryModelCreator();

    /**
     * A null for either amount throws a NullPointerException from the check. This includes a null
     * string read by the Creator.
     */
    public ESimProcessSummaryModel(String fiatAmount, String wucsAmount) {
        Intrinsics.checkNotNullParameter(fiatAmount, "fiatAmount");
        Intrinsics.checkNotNullParameter(wucsAmount, "wucsAmount");
        this.fiatAmount = fiatAmount;
        this.wucsAmount = wucsAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ESimProcessSummaryModel)) {
            return false;
        }

        ESimProcessSummaryModel eSimProcessSummaryModel = (ESimProcessSummaryModel) other;
        if (!Intrinsics.areEqual(fiatAmount, eSimProcessSummaryModel.fiatAmount) ||
            !Intrinsics.areEqual(wucsAmount, eSimProcessSummaryModel.wucsAmount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplier 31 over the same two fields equals compares, so equal summaries share a hash.
        return fiatAmount.hashCode() * 31 + wucsAmount.hashCode();
    }

    @Override
    public String toString() {
        return "ESimProcessSummaryModel(fiatAmount=" + fiatAmount + ", wucsAmount=" + wucsAmount + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes exactly two strings and no marker. That lets an enclosing model append this
        // summary after its own fields and read it back with CREATOR.
        out.writeString(fiatAmount);
        out.writeString(wucsAmount);
    }

    public static final class ESimProcessSummaryModelCreator implements Creator<ESimProcessSummaryModel> {
        @Override
        public ESimProcessSummaryModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Argument order follows write order, fiatAmount first.
            return new ESimProcessSummaryModel(parcel.readString(), parcel.readString());
        }

        @Override
        public ESimProcessSummaryModel[] newArray(int size) {
            return new ESimProcessSummaryModel[size];
        }
    }
}
