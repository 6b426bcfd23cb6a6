package io.mivezo.domain.shop.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.Helpers;


/**
 * Only fixedPrice may be null; the constructor rejects null for every string field.
 */
public final class GiftCardProduct implements Parcelable {

    public static final Parcelable.Creator<GiftCardProduct> CREATOR = new GiftCardProductCreator();
    public final String brandId;
    public final String currencyCode;
    public final GiftCardPrice.GiftCardFixedPrice fixedPrice;
    public final String id;
    public final String logoUrl;
    public final String name;
    public final String pricingModel;

    public GiftCardProduct(String id, String brandId, String name, String logoUrl, String pricingModel, String currencyCode, GiftCardPrice.GiftCardFixedPrice fixedPrice) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(brandId, "brandId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logoUrl, "logoUrl");
        Intrinsics.checkNotNullParameter(pricingModel, "pricingModel");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        this.id = id;
        this.brandId = brandId;
        this.name = name;
        this.logoUrl = logoUrl;
        this.pricingModel = pricingModel;
        this.currencyCode = currencyCode;
        this.fixedPrice = fixedPrice;
    }

    /**
     * Copies every field except fixedPrice, which is replaced by the given value and may be null.
     */
    public static GiftCardProduct withFixedPrice(GiftCardProduct product, GiftCardPrice.GiftCardFixedPrice fixedPrice) {
        String str = product.id;
        String str2 = product.brandId;
        String str3 = product.name;
        String str4 = product.logoUrl;
        String str5 = product.pricingModel;
        String str6 = product.currencyCode;
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "brandId");
        Intrinsics.checkNotNullParameter(str3, "name");
        Intrinsics.checkNotNullParameter(str4, "logoUrl");
        Intrinsics.checkNotNullParameter(str5, "pricingModel");
        Intrinsics.checkNotNullParameter(str6, "currencyCode");
        return new GiftCardProduct(str, str2, str3, str4, str5, str6, fixedPrice);
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (result + this.brandId.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + this.logoUrl.hashCode()) * 31;
        result = (result + this.pricingModel.hashCode()) * 31;
        result = (result + this.currencyCode.hashCode()) * 31;
        // A null fixedPrice adds 0, so products without a fixed price hash on their string fields
        // alone.
        return result + ((this.fixedPrice == null ? 0 : this.fixedPrice.hashCode()));
    }

    public final boolean isFixedPrice() {
        // Decided by pricingModel alone, not by whether fixedPrice is set, so the two can
        // disagree.
        return Intrinsics.areEqual(this.pricingModel, "FIX");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.brandId);
        out.writeString(this.name);
        out.writeString(this.logoUrl);
        out.writeString(this.pricingModel);
        out.writeString(this.currencyCode);
        GiftCardPrice.GiftCardFixedPrice fixedPrice = this.fixedPrice;
        // Presence flag: 0 means no price follows, and 1 means a GiftCardFixedPrice is written
        // next. Leaving the flag out would misalign every later read.
        if (fixedPrice == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        fixedPrice.writeToParcel(out, flags);
    }

    public static final class GiftCardProductCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation reads the six strings before the flag, matching
            // the write order. Any nonzero flag is taken as a price that follows.
            return new GiftCardProduct(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : GiftCardPrice.GiftCardFixedPrice.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new GiftCardProduct[size];
        }
    }

    @Override
    public final String toString() {
        return "GiftCardProduct(id=" + this.id + ", brandId=" + this.brandId + ", name=" + this.name + ", logoUrl=" + this.logoUrl + ", pricingModel=" + this.pricingModel + ", currencyCode=" + this.currencyCode + ", fixedPrice=" + this.fixedPrice + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftCardProduct)) {
            return false;
        }
        GiftCardProduct a2 = (GiftCardProduct) other;
        String str = this.id;
        if (!Intrinsics.areEqual(str, a2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandId, a2.brandId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, a2.name)) {
            return false;
        }
        String str2 = this.logoUrl;
        if (!Intrinsics.areEqual(str2, a2.logoUrl)) {
            return false;
        }
        String str3 = this.pricingModel;
        if (!Intrinsics.areEqual(str3, a2.pricingModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currencyCode, a2.currencyCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fixedPrice, a2.fixedPrice)) {
            return false;
        }
        return true;
    }
}
