/*
 * Returns the display ticker of a sent transaction's asset, whatever its direction.
 */
package io.mivezo.app.crypto.history.adapter

import app.core.TransactionAmount

object SentTransactionAsset : (TransactionAmount) -> String {
    override fun invoke(transaction: TransactionAmount): String =
        transaction.asset.displayTicker()
}
