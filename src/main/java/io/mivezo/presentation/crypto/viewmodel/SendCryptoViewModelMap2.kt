package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.Flow2
import app.core.FlowCollector
import app.core.TransactionEntry

/**
 * Turns each emitted list of NFT balances into transaction entries, keeping list size and order.
 */
class SendCryptoViewModelMap2(
    private val upstream: Flow2<List<CardanoNftBalance>>,
) : Flow2<List<TransactionEntry>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionEntry>>) {
        upstream.collect(SendCryptoViewModelMap2Collector(collector))
    }
}
