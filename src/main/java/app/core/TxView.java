/*
 * Value object holding input and output token lists plus a fee, with equality and hashing over all
 * three.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TxView {
    public final List<StringPair> inputTokens;
    public final List<TxEntry> outputTokens;
    public final long txFee;

    public TxView(ArrayList inputTokens, ArrayList outputTokens, long txFee) {
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
        this.txFee = txFee;
    }

    @Override
    public final int hashCode() {
        int result = inputTokens.hashCode() * 31;
        int combined = HashUtils.combine(outputTokens, result, 31);
        // The fee is folded to an int by XORing its upper and lower 32 bits, then added to the
        // hash combined from the two lists.
        return (int) (txFee ^ txFee >>> 32) + combined;
    }

    @Override
    public final String toString() {
        // Prints the fee as an unsigned decimal, so a stored value of -1 appears as
        // 18446744073709551615.
        return "TxView(inputTokens=" + inputTokens + ", outputTokens=" + outputTokens + ", txFee=" + kotlin.UnsignedKt.ulongToString(txFee, 10) + ")";
    }

    public TxView() {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TxView)) {
            return false;
        }
        TxView view = (TxView) other;
        if (!Intrinsics.areEqual(inputTokens, view.inputTokens)) {
            return false;
        }
        if (!Intrinsics.areEqual(outputTokens, view.outputTokens)) {
            return false;
        }
        // Fees compare as raw longs; this matches unsigned equality because equal bit patterns
        // mean equal unsigned values.
        return txFee == view.txFee;
    }
}
