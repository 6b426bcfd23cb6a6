/*
 * An immutable value that pairs a quantity, held as a string, with an Asset2, using value equality
 * on both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionAmount {
    public final String quantity;

    public final Asset2 asset;

    public TransactionAmount(
            String quantity,
            Asset2 asset) {
        // Rejects null for either field, so equals and hashCode can dereference both.
        Intrinsics.checkNotNullParameter(quantity, "quantity");
        Intrinsics.checkNotNullParameter(asset, "asset");
        this.quantity = quantity;
        this.asset = asset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TransactionAmount)) return false;

        TransactionAmount that = (TransactionAmount) other;
        // Quantities compare as strings, so "1.0" and "1" are not equal.
        if (!Intrinsics.areEqual(this.quantity, that.quantity)) return false;
        if (!Intrinsics.areEqual(this.asset, that.asset)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the quantity hash plus the asset hash, using the
        // same fields that equals compares.
        int result = quantity.hashCode();
        result = 31 * result + asset.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CardanoTransactionAmount(quantity=" + quantity
                + ", "
                + "asset=" + asset
                + ")";
    }
}
