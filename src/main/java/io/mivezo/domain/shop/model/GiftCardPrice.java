package io.mivezo.domain.shop.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import app.core.ProtoRegistry;
import app.core.Helpers;


/**
 * Getters shared by both price variants: a list of fixed denominations, or a min/max range.
 */
public interface GiftCardPrice {
	String getExchangeRate();

	String getFee();

	String getExpires();

	/**
	 * Only this variant is Parcelable, so only it can travel inside a parcelled GiftCardProduct.
	 */
	final class GiftCardFixedPrice implements GiftCardPrice, Parcelable {

		public static final Parcelable.Creator<GiftCardFixedPrice> CREATOR = new GiftCardFixedPriceCreator();
		public final String exchangeRate;
		public final String fee;
		public final String expires;
		public final List<FixedPrice> prices;

		/**
		 * The parameter order (fee, expires, exchangeRate, prices) differs from the parcel order,
		 * where prices comes before exchangeRate. prices is not null-checked, but writeToParcel
		 * calls size() on it.
		 */
		public GiftCardFixedPrice(String fee, String expires, String exchangeRate, List<FixedPrice> prices) {
			Intrinsics.checkNotNullParameter(fee, "fee");
			Intrinsics.checkNotNullParameter(expires, "expires");
			Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
			this.fee = fee;
			this.expires = expires;
			this.prices = prices;
			this.exchangeRate = exchangeRate;
		}

		/**
		 * Keeps fee and expires from the given price and replaces both prices and exchangeRate.
		 * The null checks repeat the constructor's own checks.
		 */
		public static GiftCardFixedPrice copyWith(GiftCardFixedPrice price, List<FixedPrice> prices, String exchangeRate) {
			String str = price.fee;
			Intrinsics.checkNotNullParameter(str, "fee");
			String str2 = price.expires;
			Intrinsics.checkNotNullParameter(str2, "expires");
			Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
			return new GiftCardFixedPrice(str, str2, exchangeRate, prices);
		}

		@Override
		public final int hashCode() {
			int result = this.fee.hashCode() * 31;
			result = (result + this.expires.hashCode()) * 31;
			int result2 = (result + this.prices.hashCode()) * 31;
			return result2 + this.exchangeRate.hashCode();
		}

		@Override
		public final String toString() {
			StringBuilder b = new StringBuilder("GiftCardFixedPrice(fee=").append(this.fee).append(", expires=").append(this.expires);
			b.append(", prices=").append(this.prices).append(", exchangeRate=");
			return b.append(this.exchangeRate).append(')').toString();
		}

		@Override
		public final String getExchangeRate() {
			return this.exchangeRate;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final String getFee() {
			return this.fee;
		}

		@Override
		public final String getExpires() {
			return this.expires;
		}

		@Override
		public final void writeToParcel(Parcel out, int flags) {
			Intrinsics.checkNotNullParameter(out, "out");
			// Parcel layout: fee, expires, the price count, each FixedPrice inline, and finally
			// exchangeRate. The creator reads these fields in exactly this order.
			out.writeString(this.fee);
			out.writeString(this.expires);
			List<FixedPrice> list = this.prices;
			out.writeInt(list.size());
			for (FixedPrice fixedPrice : list) {
				fixedPrice.writeToParcel(out, flags);
			}
			out.writeString(this.exchangeRate);
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof GiftCardFixedPrice)) {
				return false;
			}
			GiftCardFixedPrice a2 = (GiftCardFixedPrice) other;
			if (!Intrinsics.areEqual(this.fee, a2.fee)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.expires, a2.expires)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.prices, a2.prices)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.exchangeRate, a2.exchangeRate)) {
				return false;
			}
			return true;
		}

		public static final class GiftCardFixedPriceCreator implements Parcelable.Creator {
			@Override
			public final Object createFromParcel(Parcel within) {
				Intrinsics.checkNotNullParameter(within, "parcel");
				String fee = within.readString();
				String expires = within.readString();
				int length = within.readInt();
				List<FixedPrice> prices = new ArrayList<>(length);
				for (int i = 0; i != length; i++) {
					prices.add(FixedPrice.CREATOR.createFromParcel(within));
				}
				// Read last because it was written after the price list. It is then passed third,
				// which is where the constructor expects it.
				String exchangeRate = within.readString();
				return new GiftCardFixedPrice(fee, expires, exchangeRate, prices);
			}

			@Override
			public final Object[] newArray(int size) {
				return new GiftCardFixedPrice[size];
			}
		}
	}

	/**
	 * Not Parcelable. Only fee and expires are checked for null, but hashCode calls
	 * exchangeRate.hashCode(), so a null exchangeRate makes hashCode throw.
	 */
	final class GiftCardRangePrice implements GiftCardPrice {
		public final String exchangeRate;
		public final String fee;
		public final String expires;
		public final String minValue;
		public final String maxValue;
		public final String hash;

		public GiftCardRangePrice(String fee, String expires, String minValue, String maxValue, String hash, String exchangeRate) {
			Intrinsics.checkNotNullParameter(fee, "fee");
			Intrinsics.checkNotNullParameter(expires, "expires");
			this.fee = fee;
			this.expires = expires;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.hash = hash;
			this.exchangeRate = exchangeRate;
		}

		@Override
		public final int hashCode() {
			// Folds all six fields in the same order that equals compares them, so equal range
			// prices hash equal.
			int result = this.fee.hashCode() * 31;
			result = (result + this.expires.hashCode()) * 31;
			result = (result + this.minValue.hashCode()) * 31;
			result = (result + this.maxValue.hashCode()) * 31;
			result = (result + this.hash.hashCode()) * 31;
			return result + this.exchangeRate.hashCode();
		}

		@Override
		public final String toString() {
			StringBuilder b = new StringBuilder("GiftCardRangePrice(fee=").append(this.fee);
			b.append(", expires=").append(this.expires).append(", minValue=");
			b.append(this.minValue).append(", maxValue=").append(this.maxValue);
			b.append(", hash=").append(this.hash).append(", exchangeRate=");
			return b.append(this.exchangeRate).append(')').toString();
		}

		@Override
		public final String getExchangeRate() {
			return this.exchangeRate;
		}

		@Override
		public final String getFee() {
			return this.fee;
		}

		@Override
		public final String getExpires() {
			return this.expires;
		}

		@Override
		public final boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof GiftCardRangePrice)) {
				return false;
			}
			GiftCardRangePrice a2 = (GiftCardRangePrice) other;
			String str = this.fee;
			if (!Intrinsics.areEqual(str, a2.fee)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.expires, a2.expires)) {
				return false;
			}
			String str2 = this.minValue;
			if (!Intrinsics.areEqual(str2, a2.minValue)) {
				return false;
			}
			String str3 = this.maxValue;
			if (!Intrinsics.areEqual(str3, a2.maxValue)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.hash, a2.hash)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.exchangeRate, a2.exchangeRate)) {
				return false;
			}
			return true;
		}
	}
}
