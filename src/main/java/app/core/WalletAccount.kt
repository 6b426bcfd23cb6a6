package app.core

/**
 * A built, unsigned transaction shown for review before signing: its fee, the assets reaching the
 * recipient, the sender's addresses, and the ADA change that goes back to the recipient if any.
 */
data class WalletAccount(
    val transaction: BuiltTransaction,
    val fee: String,
    val assets: List<TransactionEntry>,
    val ourAddresses: List<CardanoAddress>,
    val receipientAddress: CardanoAddress,
    val isChangeAmount: Boolean,
    val changeAmount: String?,
    val transactionNotes: String?,
)
