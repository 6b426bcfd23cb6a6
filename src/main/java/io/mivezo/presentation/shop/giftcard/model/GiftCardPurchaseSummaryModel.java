package io.mivezo.presentation.shop.giftcard.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Helpers;
import core.ParameterChecks;
import app.core.ProtoRegistry;

/**
 * Purchase summary of a gift card.
 */
public final class GiftCardPurchaseSummaryModel implements Parcelable {
    /**
     * Fields are written and read back in declaration order; see writeToParcel and
     * createFromParcel.
     */
    public static final Parcelable.Creator<GiftCardPurchaseSummaryModel> CREATOR = new Creator();
    public final String giftCardId;
    public final String giftCardName;
    public final String recipientEmail;
    /**
     * Amounts and fees are held as text, and nothing here parses or checks their format.
     */
    public final String amount;
    public final String fees;
    public final String totalAmount;

    /**
     * All six values must be non-null. A null throws before any field is assigned.
     */
    public GiftCardPurchaseSummaryModel(String giftCardId, String giftCardName, String recipientEmail, String amount, String fees, String totalAmount) {
        ParameterChecks.checkNotNullParameter(giftCardId, "giftCardId");
        ParameterChecks.checkNotNullParameter(giftCardName, "giftCardName");
        ParameterChecks.checkNotNullParameter(recipientEmail, "recipientEmail");
        ParameterChecks.checkNotNullParameter(amount, "amount");
        ParameterChecks.checkNotNullParameter(fees, "fees");
        ParameterChecks.checkNotNullParameter(totalAmount, "totalAmount");
        this.giftCardId = giftCardId;
        this.giftCardName = giftCardName;
        this.recipientEmail = recipientEmail;
        this.amount = amount;
        this.fees = fees;
        this.totalAmount = totalAmount;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares. Add or remove a field in both places,
        // or equal objects may hash differently.
        return this.totalAmount.hashCode() + Helpers.accumulateHash(this.fees, Helpers.accumulateHash(this.amount, Helpers.accumulateHash(this.recipientEmail, Helpers.accumulateHash(this.giftCardName, this.giftCardId.hashCode() * 31, 31), 31), 31), 31);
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
        return ProtoRegistry.appendAndBuild(sb, this.totalAmount, ')');
    }

    @Override
    public final int describeContents() {
        // 0 declares that no special objects, such as file descriptors, are written to the parcel.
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
        return ParameterChecks.areEqual(this.giftCardId, giftCardPurchaseSummaryModel.giftCardId) && ParameterChecks.areEqual(this.giftCardName, giftCardPurchaseSummaryModel.giftCardName) && ParameterChecks.areEqual(this.recipientEmail, giftCardPurchaseSummaryModel.recipientEmail) && ParameterChecks.areEqual(this.amount, giftCardPurchaseSummaryModel.amount) && ParameterChecks.areEqual(this.fees, giftCardPurchaseSummaryModel.fees) && ParameterChecks.areEqual(this.totalAmount, giftCardPurchaseSummaryModel.totalAmount);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParameterChecks.checkNotNullParameter(parcel, "out");
        // The write order must match the read order in createFromParcel. Every field is a String,
        // so a mismatch would silently swap values instead of failing.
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
            ParameterChecks.checkNotNullParameter(parcel, "parcel");
            // readString returns null only if null was written. Because the constructor rejects
            // nulls, a parcel written by writeToParcel always reads back cleanly.
            return new GiftCardPurchaseSummaryModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Per the Parcelable.Creator contract, the array has length i and every slot is null.
            return new GiftCardPurchaseSummaryModel[i];
        }
    }
}
