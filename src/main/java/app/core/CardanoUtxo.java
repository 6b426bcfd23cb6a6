/*
 * Immutable record of one unspent output: its address, its list of amounts, its transaction hash
 * and a flag for whether it came from the user. The constructor rejects a null address, amount
 * list or hash. Equality and hashing both use all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardanoUtxo {
    public final boolean isFromUser;
    public final CardanoAddress address;
    public final List<TransactionAmount> amount;
    public final String txHash;

    public CardanoUtxo(CardanoAddress address, List<TransactionAmount> amount, String txHash, boolean isFromUser) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(txHash, "txHash");
        this.address = address;
        this.amount = amount;
        this.txHash = txHash;
        this.isFromUser = isFromUser;
    }

    @Override
    public final int hashCode() {
        // Folds address, amount and txHash together with factor 31 through HashCodeHelper.mix,
        // then adds 1 when isFromUser is set. Two outputs that differ only in that flag therefore
        // hash exactly one apart.
        return HashCodeHelper.mix(this.txHash, HashCodeHelper.mix(this.amount, this.address.hashCode() * 31, 31), 31) + (this.isFromUser ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text form starts with the prefix CardanoTransactionUtxo( followed by each field.
        StringBuilder sb = new StringBuilder("CardanoTransactionUtxo(address=");
        sb.append(this.address);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", txHash=");
        sb.append(this.txHash);
        sb.append(", isFromUser=");
        return sb.append(this.isFromUser).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        CardanoUtxo cardanoUtxo;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardanoUtxo) || !Intrinsics.areEqual(this.address, (cardanoUtxo = (CardanoUtxo) obj).address) || !Intrinsics.areEqual(this.amount, cardanoUtxo.amount) || !Intrinsics.areEqual(this.txHash, cardanoUtxo.txHash) || this.isFromUser != cardanoUtxo.isFromUser) {
            return false;
        }
        return true;
    }
}
