package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.ionspin.kotlin.bignum.decimal.BigDecimal;

import kotlin.Result;

/**
 * Pairs a raw amount string with its account asset. Equality and hashing cover both fields, and
 * the amount may be null.
 */
public final class TokenAmount {
    public final String amount;
    public final TransactionEntry accountAsset;

    public TokenAmount(String amount, TransactionEntry accountAsset) {
        Intrinsics.checkNotNullParameter(accountAsset, "accountAsset");
        this.amount = amount;
        this.accountAsset = accountAsset;
    }

    /**
     * Only the asset's display name goes into the label, followed by the symbol for this account.
     * The amount itself is not part of the output.
     */
    public final String format(StringResolver textProvider) {
        Intrinsics.checkNotNullParameter(textProvider, "textProvider");
        String symbol = this.accountAsset.token.symbolFor(this.accountAsset.account);
        return textProvider.getString(ViewBindings.AMOUNT_LABEL, this.accountAsset.token.displayName()) + " " + symbol;
    }

    public final boolean isAffordable() {
        Object parsed;
        if (this.amount != null) {
            try {
                parsed = Helpers.parseDecimal(this.amount, null, 3);
            } catch (Throwable e) {
                parsed = ViewBindings.createFailure(e);
            }
        } else {
            parsed = null;
        }
        // A parse that throws becomes a Result.Failure and then null, so bad input reads as not
        // affordable instead of propagating.
        BigDecimal decimal = (BigDecimal) (!(parsed instanceof Result.Failure) ? parsed : null);
        // the amount has to parse and must not exceed the account balance
        if (this.amount != null && decimal != null && !decimal.d.u()) {
            if (decimal.compareTo(this.accountAsset.token.balanceOf(this.accountAsset.account)) <= 0) {
                return true;
            }
        }
        return false;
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
        // A null amount contributes 0, so it hashes consistently with the null-aware equals.
        return (this.amount == null ? 0 : this.amount.hashCode()) * 31 + this.accountAsset.hashCode();
    }

    @Override
    public final String toString() {
        return "TokenAmount(amount=" + this.amount + ", accountAsset=" + this.accountAsset + ")";
    }
}
