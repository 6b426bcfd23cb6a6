/*
 * Carries six non-null strings that describe a gift card purchase, as an immutable value that can
 * be passed in an Android Parcel. Equality, hashing and toString all cover the six fields in
 * declaration order. writeToParcel and Creator.createFromParcel must use that same order so that a
 * round trip rebuilds an equal object.
 */
package io.mivezo.presentation.shop.giftcard.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ProtoRegistry;
import app.core.Helpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Purchase summary of a gift card.
 */
public final class GiftCardPurchaseSummaryModel implements Parcelable {
    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<GiftCardPurchaseSummaryModel> CREATOR = new Creator();
    public final String giftCardId;
    public final String giftCardName;
    public final String recipientEmail;
    public final String amount;
    public final String fees;
    public final String totalAmount;

    /**
     * Each argument is checked and the constructor throws on any null, so callers can use every
     * field without a null check.
     */
    public GiftCardPurchaseSummaryModel(String giftCardId, String giftCardName, String recipientEmail, String amount, String fees, String totalAmount) {
        Intrinsics.checkNotNullParameter(giftCardId, "giftCardId");
        Intrinsics.checkNotNullParameter(giftCardName, "giftCardName");
        Intrinsics.checkNotNullParameter(recipientEmail, "recipientEmail");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(fees, "fees");
        Intrinsics.checkNotNullParameter(totalAmount, "totalAmount");
        this.giftCardId = giftCardId;
        this.giftCardName = giftCardName;
        this.recipientEmail = recipientEmail;
        this.amount = amount;
        this.fees = fees;
        this.totalAmount = totalAmount;
    }

    @Override
    public final int hashCode() {
        // This equals folding the fields left to right with h = h * 31 + field, ending with
        // totalAmount. For example, if every field hashes to 1, the steps give 32, 993, 30784,
        // 954305, then 29583455 + 1 = 29583456. Int overflow wraps silently.
        return this.totalAmount.hashCode() + ((((this.giftCardId.hashCode() * 31 + this.giftCardName.hashCode()) * 31 + this.recipientEmail.hashCode()) * 31 + this.amount.hashCode()) * 31 + this.fees.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GiftCardPurchaseSummaryModel(giftCardId=");
        sb.append(this.giftCardId);
        sb.append(", giftCardName=");
        sb.append(this.giftCardName);
        sb.append(", recipientEmail=");
        sb.append(this.recipientEmail);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", fees=");
        sb.append(this.fees);
        sb.append(", totalAmount=");
        return sb.append(this.totalAmount).append(')').toString();
    }

    @Override
    public final int describeContents() {
        // No field holds a file descriptor, so the method reports no special content flags.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftCardPurchaseSummaryModel)) {
            return false;
        }
        GiftCardPurchaseSummaryModel giftCardPurchaseSummaryModel = (GiftCardPurchaseSummaryModel) obj;
        // Two instances are equal only when all six strings are equal, which matches the fields
        // used in hashCode.
        return Intrinsics.areEqual(this.giftCardId, giftCardPurchaseSummaryModel.giftCardId) && Intrinsics.areEqual(this.giftCardName, giftCardPurchaseSummaryModel.giftCardName) && Intrinsics.areEqual(this.recipientEmail, giftCardPurchaseSummaryModel.recipientEmail) && Intrinsics.areEqual(this.amount, giftCardPurchaseSummaryModel.amount) && Intrinsics.areEqual(this.fees, giftCardPurchaseSummaryModel.fees) && Intrinsics.areEqual(this.totalAmount, giftCardPurchaseSummaryModel.totalAmount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Fields are written in declaration order, and createFromParcel reads them back in the
        // same order. Reordering only one side would swap values between fields.
        parcel.writeString(this.giftCardId);
        parcel.writeString(this.giftCardName);
        parcel.writeString(this.recipientEmail);
        parcel.writeString(this.amount);
        parcel.writeString(this.fees);
        parcel.writeString(this.totalAmount);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the six strings in the order writeToParcel wrote them. A null read would make
            // the constructor's checks throw.
            return new GiftCardPurchaseSummaryModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Parcel uses this to build typed arrays, and every slot starts as null.
            return new GiftCardPurchaseSummaryModel[i];
        }
    }
}
