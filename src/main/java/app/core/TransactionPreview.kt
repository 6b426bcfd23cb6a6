package app.core

/**
 * A signed and submitted transaction, as the send flow's success screen shows it: from and to
 * which address, its fee in lovelace, the assets that reached the recipient, and its id.
 */
data class TransactionPreview(
    val fromAddress: CardanoAddress,
    val toAddress: CardanoAddress,
    val fee: String,
    val assets: List<TransactionEntry>,
    val transactionId: String,
)
