/*
 * Emits true for an options list only when it is non-empty and as long as assetBalances; three
 * options with three balances give true, and with two balances give false.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SendCryptoViewModelAllAssetsSelectedCollector(
    private val collector: FlowCollector<Boolean>,
    private val state: SendCryptoViewModel,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        val options = value
        // Emits false for an empty list, or when amountState holds null, because a null size never
        // equals a list size.
        collector.emit(options.isNotEmpty() && state.assetBalances.value?.size == options.size)
    }
}
