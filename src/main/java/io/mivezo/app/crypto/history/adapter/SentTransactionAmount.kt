/*
 * Formats a sent transaction's quantity without currency symbol, prefixed with "- ".
 */
package io.mivezo.app.crypto.history.adapter

import app.core.TransactionAmount

object SentTransactionAmount : (TransactionAmount) -> String {
    override fun invoke(transaction: TransactionAmount): String =
        "- ${transaction.asset.formatWithoutSymbol(transaction.quantity)}"
}
