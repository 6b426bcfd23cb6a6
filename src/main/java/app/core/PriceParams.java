/*
 * Holds the request fields for a price lookup as an immutable value with structural equality. The
 * constructor rejects a null in any of its six arguments and fixes side to "BUY", so no instance
 * ever holds another side. equals and hashCode cover all seven fields in the same order: crypto,
 * network, fiat, country, amount, payWayCode, side. Two instances are therefore equal exactly when
 * their six constructor arguments match.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PriceParams {
    public final String amount;
    public final String country;
    public final String crypto;
    public final String fiat;
    public final String network;
    public final String payWayCode;
    /**
     * Not a constructor argument. It is always "BUY", yet it still takes part in equals, hashCode
     * and toString.
     */
    public final String side;

    /**
     * Amount is kept as a String, so "10" and "10.0" make different, unequal instances.
     */
    public PriceParams(String crypto, String network, String fiat, String country,
            String amount, String payWayCode) {
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(fiat, "fiat");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(payWayCode, "payWayCode");
        this.crypto = crypto;
        this.network = network;
        this.fiat = fiat;
        this.country = country;
        this.amount = amount;
        this.payWayCode = payWayCode;
        this.side = "BUY";
    }

    @Override
    public final int hashCode() {
        // Folds the seven field hashes as h = h * 31 + next, starting from crypto. Each local
        // holds the running total times 31, and side's hash is added last. Intermediate overflow
        // wraps, which Java int arithmetic allows.
        int networkHash = crypto.hashCode() * 31;
        int fiatHash = (networkHash + network.hashCode()) * 31;
        int countryHash = (fiatHash + fiat.hashCode()) * 31;
        int amountHash = (countryHash + country.hashCode()) * 31;
        int payWayCodeHash = (amountHash + amount.hashCode()) * 31;
        int sideHash = (payWayCodeHash + payWayCode.hashCode()) * 31;

        return side.hashCode() + sideHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PriceParams(crypto=");
        builder.append(crypto);
        builder.append(", network=");
        builder.append(network);
        builder.append(", fiat=");
        builder.append(fiat);
        builder.append(", country=");
        builder.append(country);
        builder.append(", amount=");
        builder.append(amount);
        builder.append(", payWayCode=");
        builder.append(payWayCode);
        builder.append(", side=");

        // Produces text such as PriceParams(crypto=X, network=Y, ..., side=BUY).
        return builder.append(side).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PriceParams)) {
            return false;
        }

        PriceParams other2 = (PriceParams) other;

        // The comparison stops at the first field that differs and returns false.
        if (Intrinsics.areEqual(this.crypto, other2.crypto)) {
            if (Intrinsics.areEqual(this.network, other2.network)) {
                if (Intrinsics.areEqual(this.fiat, other2.fiat)) {
                    if (Intrinsics.areEqual(this.country, other2.country)) {
                        if (Intrinsics.areEqual(this.amount, other2.amount)) {
                            if (Intrinsics.areEqual(this.payWayCode, other2.payWayCode)) {
                                return Intrinsics.areEqual(this.side, other2.side);
                            }
                        }
                    }
                }
            }
        }

        return false;
    }
}
