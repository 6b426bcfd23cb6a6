/*
 * Pairs an optional amount string with a TransactionEntry for an asset. It formats a label from
 * the asset and checks whether the amount can be paid from the entry's balance. Equality, hashing
 * and the component accessors cover both fields; amount may be null, while accountAsset is
 * required.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.ionspin.kotlin.bignum.decimal.BigDecimal;

import io.mivezo.app.R;
import kotlin.Result;

public final class TokenAmount {
    public final String amount;
    public final TransactionEntry accountAsset;

    public TokenAmount(String amount, TransactionEntry accountAsset) {
        Intrinsics.checkNotNullParameter(accountAsset, "accountAsset");
        this.amount = amount;
        this.accountAsset = accountAsset;
    }

    public final String format(StringResolver textProvider) {
        Intrinsics.checkNotNullParameter(textProvider, "textProvider");
        String symbol = this.accountAsset.getAsset().displayTicker();
        // The asset name fills the resource string, and the ticker is appended after a space.
        return textProvider.getString(R.string.crypto_token_amount_label, this.accountAsset.getAsset().name()) + " " + symbol;
    }

    public final boolean isAffordable() {
        BigDecimal decimal;
        if (this.amount != null) {
            try {
                decimal = BigDecimal.Companion.parseString(this.amount);
            } catch (Throwable e) {
                decimal = null;
            }
        } else {
            decimal = null;
        }
        // A parse that throws gives null, so bad input reads as not affordable instead of
        // propagating.
        // the amount has to parse, be non-zero and must not exceed the account balance
        if (this.amount != null && decimal != null && !decimal.isZero()) {
            // compareTo <= 0 accepts an amount equal to the balance: an amount of 5 against a
            // balance of 5 is affordable, but 5.01 is not. The balance is the entry's amount
            // converted through the asset's toDecimal.
            if (decimal.compareTo(this.accountAsset.getAsset().toDecimal(this.accountAsset.getAmount())) <= 0) {
                return true;
            }
        }
        return false;
    }

    public final String component1() {
        return this.amount;
    }

    public final TransactionEntry component2() {
        return this.accountAsset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, ((TokenAmount) other).amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountAsset, ((TokenAmount) other).accountAsset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Takes 31 times the amount's hash, with a null amount counting as 0, and adds the asset's
        // hash, matching the null-tolerant equals.
        return (this.amount == null ? 0 : this.amount.hashCode()) * 31 + this.accountAsset.hashCode();
    }

    @Override
    public final String toString() {
        return "TokenAmount(amount=" + this.amount + ", accountAsset=" + this.accountAsset + ")";
    }
}
