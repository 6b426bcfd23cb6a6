package core

import app.core.CardanoUtxo
import app.core.TransactionAmount
import io.mivezo.domain.wallet.transactions.model.TransactionType

/**
 * One transaction of the wallet's history: its direction, the amounts it moved for the wallet, its
 * fee in lovelace (rawAmount), its inputs and outputs (utxos) and its time in epoch seconds.
 */
data class WalletTransaction(
    val id: String,
    val type: TransactionType,
    val amounts: List<TransactionAmount>,
    val rawAmount: String,
    val inputs: List<CardanoUtxo>,
    val utxos: List<CardanoUtxo>,
    val timestamp: Long,
)
