/*
 * Emits one Boolean for each list and reads no other state; a list of two NFTs emits true, and an
 * empty list emits false.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SendCryptoViewModelHasSelectedNftsCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        val amountAdapterList = value
        // Emits true only when the list holds at least one entry.
        collector.emit(amountAdapterList.isNotEmpty())
    }
}
