/*
 * Carries a summary of one transaction as an immutable value that can pass between Android
 * components in a Parcel: two addresses, assets, a list of cost strings, a hash and fees.
 * writeToParcel and TransactionSummaryModelCreator share a fixed field order. The cost list is
 * written as a string list and rebuilt as an ArrayList. equals and hashCode cover all six fields.
 */
package io.mivezo.presentation.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;


public final class TransactionSummaryModel implements Parcelable {

    public final String fromAddress;
    public final String toAddress;
    public final String assets;
    /**
     * Holds the very ArrayList passed to the constructor, without copying, so later changes to
     * that list show through this object.
     */
    public final List<String> totalCost;
    public final String transactionHash;
    public final String fees;

    public static final Creator<TransactionSummaryModel> CREATOR = new TransactionSummaryModelCreator();

    /**
     * Every argument must be non-null; each check throws before any field is assigned.
     */
    public TransactionSummaryModel(String fromAddress, String toAddress, String assets, ArrayList<String> totalCost, String transactionHash, String fees) {
        Intrinsics.checkNotNullParameter(fromAddress, "fromAddress");
        Intrinsics.checkNotNullParameter(toAddress, "toAddress");
        Intrinsics.checkNotNullParameter(assets, "assets");
        Intrinsics.checkNotNullParameter(totalCost, "totalCost");
        Intrinsics.checkNotNullParameter(transactionHash, "transactionHash");
        Intrinsics.checkNotNullParameter(fees, "fees");
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.assets = assets;
        this.totalCost = totalCost;
        this.transactionHash = transactionHash;
        this.fees = fees;
    }

    @Override
    public int hashCode() {
        // Same field order as equals, with multiplier 31. The list hashes by its elements in
        // order, so models with equal lists hash alike.
        int result = fromAddress.hashCode();
        result = 31 * result + toAddress.hashCode();
        result = 31 * result + assets.hashCode();
        result = 31 * result + totalCost.hashCode();
        result = 31 * result + transactionHash.hashCode();
        result = 31 * result + fees.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransactionSummaryModel(fromAddress=" + fromAddress + ", toAddress=" + toAddress + ", assets=" + assets + ", totalCost=" + totalCost + ", transactionHash=" + transactionHash + ", fees=" + fees + ")";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all six fields in declaration order and stops at the first mismatch; the list
        // compares element by element.
        if (this == other) {
            return true;
        } else if (!(other instanceof TransactionSummaryModel)) {
            return false;
        } else {
            TransactionSummaryModel model = (TransactionSummaryModel) other;
            if (!Intrinsics.areEqual(this.fromAddress, model.fromAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toAddress, model.toAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.assets, model.assets)) {
                return false;
            } else if (!Intrinsics.areEqual(this.totalCost, model.totalCost)) {
                return false;
            } else if (!Intrinsics.areEqual(this.transactionHash, model.transactionHash)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fees, model.fees);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.fromAddress);
        out.writeString(this.toAddress);
        out.writeString(this.assets);
        // writeStringList pairs with createStringArrayList in the creator, which yields the
        // ArrayList type the constructor requires.
        out.writeStringList(this.totalCost);
        out.writeString(this.transactionHash);
        out.writeString(this.fees);
    }

    public static final class TransactionSummaryModelCreator implements Creator<TransactionSummaryModel> {
        public TransactionSummaryModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in write order, with the list fourth to match writeToParcel; changing either
            // side alone misaligns every later field.
            return new TransactionSummaryModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString(), parcel.readString());
        }

        public TransactionSummaryModel[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as Parcelable.Creator
            // requires.
            return new TransactionSummaryModel[size];
        }
    }
}
