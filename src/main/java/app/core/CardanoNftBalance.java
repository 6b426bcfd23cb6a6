/*
 * Pairs an NFT asset with its held quantity as text, rejecting nulls at construction and
 * comparing, hashing and printing by both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CardanoNftBalance {
    public final String quantity;
    public final Asset2.NftAsset asset;

    public CardanoNftBalance(Asset2.NftAsset nftAsset, String str) {
        Intrinsics.checkNotNullParameter(str, "quantity");
        Intrinsics.checkNotNullParameter(nftAsset, "asset");
        this.quantity = str;
        this.asset = nftAsset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardanoNftBalance)) {
            return false;
        }
        // Quantity is compared as text, so "1" and "01" count as different balances.
        if (!Intrinsics.areEqual(this.quantity, ((CardanoNftBalance) other).quantity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.asset, ((CardanoNftBalance) other).asset)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.quantity;
        // 31 * quantity hash + asset hash; quantity "0" (hash 48) gives 1488 plus the asset's
        // hash.
        int hashCode = str.hashCode() * 31;
        return this.asset.hashCode() + hashCode;
    }

    public String toString() {
        return "CardanoAccountNft(quantity=" + this.quantity + ", asset=" + this.asset + ")";
    }
}
