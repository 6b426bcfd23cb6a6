/*
 * Maps each emitted list of transaction entries to NFT options with the given view model and
 * forwards the result to the wrapped collector.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry

class SendCryptoViewModelMap16Collector(
    private val collector: FlowCollector<Any?>,
    private val state: SendCryptoViewModel,
) : FlowCollector<List<TransactionEntry>> {
    override suspend fun emit(value: List<TransactionEntry>) {
        val assets = value
        // This call suspends until the downstream collector accepts the mapped value.
        collector.emit(SendCryptoViewModel.toNftOptions(state, assets))
    }
}
