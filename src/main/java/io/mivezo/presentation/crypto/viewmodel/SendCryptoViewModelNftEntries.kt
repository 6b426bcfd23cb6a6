/*
 * Each collect runs SendCryptoViewModelNftEntriesCollector over the upstream, giving the NFT
 * entries that previewRequestFlow combines with the token entries and the note.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry

/**
 * Turns each emitted list of NFT balances into transaction entries, keeping list size and order.
 */
class SendCryptoViewModelNftEntries(
    private val upstream: Flow<List<CardanoNftBalance>>,
) : Flow<List<TransactionEntry>> {
    override suspend fun collect(collector: FlowCollector<List<TransactionEntry>>) {
        upstream.collect(SendCryptoViewModelNftEntriesCollector(collector))
    }
}
