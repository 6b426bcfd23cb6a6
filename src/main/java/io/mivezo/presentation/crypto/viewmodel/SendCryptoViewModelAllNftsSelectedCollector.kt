/*
 * Emits true for an NFT options list only when it is non-empty and its size equals the current
 * size of nftBalances; two options with two balances give true, and with one balance give false.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SendCryptoViewModelAllNftsSelectedCollector(
    private val collector: FlowCollector<Boolean>,
    private val state: SendCryptoViewModel,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        val options = value
        // A null availableAssetsState value compares unequal to the size, so this emits false
        // rather than throwing.
        collector.emit(options.isNotEmpty() && state.nftBalances.value?.size == options.size)
    }
}
