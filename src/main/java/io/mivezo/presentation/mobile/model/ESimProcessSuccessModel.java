/*
 * Represents the result of a finished eSim process as one of two Parcelable variants. A purchase
 * carries the new eSim's id, and a top-up carries a package string. Both variants extend the
 * abstract base and embed an ESimProcessSummaryModel. Each one writes its string first and then
 * lets the summary write itself into the same Parcel. Its Creator reads the string and then asks
 * ESimProcessSummaryModel.CREATOR to read the rest, so the two sides must keep that order. The
 * base type holds no state, and each subclass supplies its own CREATOR.
 */
package io.mivezo.presentation.mobile.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


public abstract class ESimProcessSuccessModel implements Parcelable {

    public static final class ESimPurchaseSuccessModel extends ESimProcessSuccessModel {
        public final String purchasedESimId;
        public final ESimProcessSummaryModel processSummary;

        public static final Parcelable.Creator<ESimPurchaseSuccessModel> CREATOR = new ESimPurchaseSuccessModelCreator();

        /**
         * Both arguments must be non-null. The null check throws before any field is set, and this
         * also happens when the Creator reads a null id from a Parcel.
         */
        public ESimPurchaseSuccessModel(String purchasedESimId, ESimProcessSummaryModel processSummary) {
            super();
            Intrinsics.checkNotNullParameter(purchasedESimId, "purchasedESimId");
            Intrinsics.checkNotNullParameter(processSummary, "processSummary");
            this.purchasedESimId = purchasedESimId;
            this.processSummary = processSummary;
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
            if (!(other instanceof ESimPurchaseSuccessModel)) {
                return false;
            }

            ESimPurchaseSuccessModel eSimPurchaseSuccessModel = (ESimPurchaseSuccessModel) other;
            if (!Intrinsics.areEqual(purchasedESimId, eSimPurchaseSuccessModel.purchasedESimId) ||
                !Intrinsics.areEqual(processSummary, eSimPurchaseSuccessModel.processSummary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two fields with multiplier 31, the same fields equals compares. The
            // summary contributes its own hashCode.
            return purchasedESimId.hashCode() * 31 + processSummary.hashCode();
        }

        @Override
        public String toString() {
            return "ESimPurchaseSuccessModel(purchasedESimId=" + purchasedESimId + ", processSummary=" + processSummary + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(purchasedESimId);
            // The summary writes straight into this Parcel after the id, with no size or marker,
            // so a reader must take the id first.
            processSummary.writeToParcel(out, flags);
        }

        public static final class ESimPurchaseSuccessModelCreator implements Creator<ESimPurchaseSuccessModel> {
            @Override
            public ESimPurchaseSuccessModel createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Java evaluates the arguments left to right, so readString takes the id before
                // the summary Creator reads its two strings. This mirrors writeToParcel.
                return new ESimPurchaseSuccessModel(parcel.readString(), ESimProcessSummaryModel.CREATOR.createFromParcel(parcel));
            }

            @Override
            public ESimPurchaseSuccessModel[] newArray(int size) {
                return new ESimPurchaseSuccessModel[size];
            }
        }
    }

    public static final class ESimTopUpSuccessModel extends ESimProcessSuccessModel {

        /**
         * Kept as a single non-null string; nothing here parses it.
         */
        public final String packageData;
        public final ESimProcessSummaryModel processSummary;

        public static final Parcelable.Creator<ESimTopUpSuccessModel> CREATOR = new ESimTopUpSuccessModelCreator();

        public ESimTopUpSuccessModel(String packageData, ESimProcessSummaryModel processSummary) {
            super();
            Intrinsics.checkNotNullParameter(packageData, "packageData");
            Intrinsics.checkNotNullParameter(processSummary, "processSummary");
            this.packageData = packageData;
            this.processSummary = processSummary;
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
            if (!(other instanceof ESimTopUpSuccessModel)) {
                return false;
            }

            ESimTopUpSuccessModel eSimTopUpSuccessModel = (ESimTopUpSuccessModel) other;
            if (!Intrinsics.areEqual(packageData, eSimTopUpSuccessModel.packageData) ||
                !Intrinsics.areEqual(processSummary, eSimTopUpSuccessModel.processSummary)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return packageData.hashCode() * 31 + processSummary.hashCode();
        }

        @Override
        public String toString() {
            return "ESimTopUpSuccessModel(packageData=" + packageData + ", processSummary=" + processSummary + ')';
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeString(packageData);
            // Same layout as the purchase variant: a string, then the summary. The Parcel holds no
            // tag naming the variant, so the reader must already know which CREATOR to use.
            processSummary.writeToParcel(out, flags);
        }

        public static final class ESimTopUpSuccessModelCreator implements Creator<ESimTopUpSuccessModel> {
            @Override
            public ESimTopUpSuccessModel createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the package string and then the summary, in writeToParcel's order.
                return new ESimTopUpSuccessModel(parcel.readString(), ESimProcessSummaryModel.CREATOR.createFromParcel(parcel));
            }

            @Override
            public ESimTopUpSuccessModel[] newArray(int size) {
                return new ESimTopUpSuccessModel[size];
            }
        }
    }
}
