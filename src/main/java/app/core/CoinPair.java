/*
 * Immutable value pair of a currency string and a utility-coin string; the constructor rejects a
 * null for either argument through Kotlin's parameter checks.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CoinPair {
    public final String currency;
    public final String utilityCoin;

    public CoinPair(String currency, String utilityCoin) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(utilityCoin, "utilityCoin");
        this.currency = currency;
        this.utilityCoin = utilityCoin;
    }
}
