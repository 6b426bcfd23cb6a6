package io.mivezo.domain.shop.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import app.core.MiscUtils;
import app.core.Helpers;


/**
 * Brand holding its products. The list reference is stored as passed, so later changes to it by
 * the caller show up in equals, hashCode and the parcel.
 */
public final class GiftCardBrand implements Parcelable {

    public static final Parcelable.Creator<GiftCardBrand> CREATOR = new GiftCardBrandCreator();
    public final List<GiftCardProduct> giftCardProducts;
    public final String id;
    public final String name;

    public GiftCardBrand(String id, String name, List<GiftCardProduct> giftCardProducts) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(giftCardProducts, "giftCardProducts");
        this.id = id;
        this.name = name;
        this.giftCardProducts = giftCardProducts;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.name);
        List<GiftCardProduct> products = this.giftCardProducts;
        // Writing the size first tells the creator how many products follow. Each product then
        // writes its own fields inline, with nothing marking where it ends.
        out.writeInt(products.size());
        for (GiftCardProduct product : products) {
            product.writeToParcel(out, flags);
        }
    }

    public static final class GiftCardBrandCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            // Reads mirror writeToParcel: id, name, count, then exactly that many products. A
            // negative count makes the ArrayList constructor throw before the loop runs.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                arrayList.add(GiftCardProduct.CREATOR.createFromParcel(parcel));
            }
            return new GiftCardBrand(readString, readString2, arrayList);
        }

        @Override
        public final Object[] newArray(int size) {
            return new GiftCardBrand[size];
        }
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode() * 31;
        result = (result + this.name.hashCode()) * 31;
        // List hashing depends on element order, so two brands holding the same products in a
        // different order hash differently and are not equal.
        return result + this.giftCardProducts.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("GiftCardBrand(id=");
        b.append(this.id);
        b.append(", name=");
        b.append(this.name);
        b.append(", giftCardProducts=");
        return b.append(this.giftCardProducts).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GiftCardBrand)) {
            return false;
        }
        GiftCardBrand giftCardBrand = (GiftCardBrand) other;
        if (!Intrinsics.areEqual(this.id, giftCardBrand.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, giftCardBrand.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.giftCardProducts, giftCardBrand.giftCardProducts)) {
            return false;
        }
        return true;
    }
}
