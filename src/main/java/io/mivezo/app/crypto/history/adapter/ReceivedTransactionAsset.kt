/*
 * Returns the display ticker of a received transaction's asset, same as the sent variant.
 */
package io.mivezo.app.crypto.history.adapter

import app.core.TransactionAmount

object ReceivedTransactionAsset : (TransactionAmount) -> String {
    override fun invoke(transaction: TransactionAmount): String =
        transaction.asset.displayTicker()
}
