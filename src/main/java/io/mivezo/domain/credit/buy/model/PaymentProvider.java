/*
 * Parcelable family of payment providers with four nested forms. MobileMoney and Stripe are
 * stateless singletons. SwitchProvider holds a code, a name and an optional logo, and
 * UnsupportedProvider holds a code and a name. Each nested class pairs writeToParcel with a nested
 * creator that must read in the order it writes. The singletons rebuild by returning their shared
 * INSTANCE, so they can be compared by identity, while the two data classes compare and hash by
 * field values.
 */
package io.mivezo.domain.credit.buy.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ProtoRegistry;
import app.core.Helpers;


public interface PaymentProvider extends Parcelable {

    /**
     * Stateless singleton with no equals override, so a provider is a MobileMoney exactly when it
     * is INSTANCE; the creator keeps that true after unparceling.
     */
    public final class MobileMoney implements PaymentProvider {
        public static final PaymentProvider.MobileMoney INSTANCE = new PaymentProvider.MobileMoney();
        public static final Parcelable.Creator<PaymentProvider.MobileMoney> CREATOR = new MobileMoneyCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // A single int is written even though there is no state to store. createFromParcel
            // reads exactly one int to match, and if the two sides fell out of step, every later
            // read from the same parcel would shift.
            out.writeInt(1);
        }

        public static final class MobileMoneyCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The value read here is discarded; the read only moves the parcel position past
                // the int that writeToParcel wrote.
                parcel.readInt();
                // Returning the shared instance instead of a new object keeps identity comparisons
                // working for values that have passed through a parcel.
                return PaymentProvider.MobileMoney.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new PaymentProvider.MobileMoney[size];
            }
        }
    }

    /**
     * Stripe has the same single-int layout and singleton rules as MobileMoney, with its own
     * INSTANCE.
     */
    public final class Stripe implements PaymentProvider {
        public static final PaymentProvider.Stripe INSTANCE = new PaymentProvider.Stripe();
        public static final Parcelable.Creator<PaymentProvider.Stripe> CREATOR = new StripeCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class StripeCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return PaymentProvider.Stripe.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new PaymentProvider.Stripe[size];
            }
        }
    }

    public final class SwitchProvider implements PaymentProvider {
        public static final Parcelable.Creator<PaymentProvider.SwitchProvider> CREATOR = new SwitchProviderCreator();
        public final String code;
        public final String logo;
        public final String name;

        /**
         * code and name are required, and a null for either throws. logo is not checked and may be
         * null.
         */
        public SwitchProvider(String code, String name, String logo) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(name, "name");
            this.code = code;
            this.name = name;
            this.logo = logo;
        }

        @Override
        public final int hashCode() {
            // The hash is ((31 times the code hash) plus the name hash) times 31, plus the logo
            // hash. A null logo adds 0, so two providers with equal code and name and no logo hash
            // the same.
            int codeHash = code.hashCode() * 31;
            int nameHash = (codeHash + this.name.hashCode()) * 31;
            String logo = this.logo;
            return nameHash + (logo == null ? 0 : logo.hashCode());
        }

        @Override
        public final String toString() {
            return new StringBuilder("SwitchProvider(code=").append(this.code).append(", name=").append(this.name).append(", logo=").append(this.logo).append(')').toString();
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
            if (!(other instanceof PaymentProvider.SwitchProvider)) {
                return false;
            }
            PaymentProvider.SwitchProvider provider = (PaymentProvider.SwitchProvider) other;
            String code = provider.code;
            if (!Intrinsics.areEqual(this.code, code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, provider.name)) {
                return false;
            }
            // areEqual treats two null logos as equal and a null against a non-null logo as
            // unequal, which mirrors the 0 used for a null logo in hashCode.
            if (!Intrinsics.areEqual(this.logo, provider.logo)) {
                return false;
            }
            return true;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The order is code, name, logo, which is the same order the creator passes its three
            // reads to the constructor. A null logo is written as a null string and read back as
            // null.
            out.writeString(code);
            out.writeString(name);
            out.writeString(logo);
        }

        public static final class SwitchProviderCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // If code or name reads back as null, the constructor check throws instead of
                // building a half-empty provider.
                return new PaymentProvider.SwitchProvider(parcel.readString(), parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new PaymentProvider.SwitchProvider[size];
            }
        }
    }

    /**
     * Like SwitchProvider but with no logo. Its two strings are both required and take part in
     * equals, hashCode and the parcel.
     */
    public final class UnsupportedProvider implements PaymentProvider {
        public static final Parcelable.Creator<PaymentProvider.UnsupportedProvider> CREATOR = new UnsupportedProviderCreator();
        public final String code;
        public final String name;

        public UnsupportedProvider(String code, String name) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(name, "name");
            this.code = code;
            this.name = name;
        }

        @Override
        public final String toString() {
            return new StringBuilder("UnsupportedProvider(code=").append(this.code).append(", name=").append(this.name).append(')').toString();
        }

        public final String getName() {
            return this.name;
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
            if (!(other instanceof PaymentProvider.UnsupportedProvider)) {
                return false;
            }
            PaymentProvider.UnsupportedProvider provider = (PaymentProvider.UnsupportedProvider) other;
            String code = provider.code;
            if (!Intrinsics.areEqual(this.code, code)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, provider.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int codeHash = code.hashCode() * 31;
            // The hash is 31 times the code hash plus the name hash, so it covers the same two
            // fields that equals compares.
            return this.name.hashCode() + codeHash;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The creator reads the first string as code and the second as name, so this order
            // must stay in step with it.
            out.writeString(code);
            out.writeString(name);
        }

        public static final class UnsupportedProviderCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PaymentProvider.UnsupportedProvider(parcel.readString(), parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new PaymentProvider.UnsupportedProvider[size];
            }
        }
    }
}
