/*
 * Unwraps each Loaded state to its payload and passes it on as the pair of transaction and NFT
 * lists.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.UiState as DataBundleState
import app.core.TransactionEntry
import kotlinx.coroutines.flow.FlowCollector

class MapPayloadCollector(
    private val downstream: FlowCollector<Pair<List<TransactionEntry>, List<CardanoNftBalance>>>,
) : FlowCollector<DataBundleState.Loaded<*>> {
    override suspend fun emit(value: DataBundleState.Loaded<*>) {
        // Generic element types are erased, so this cast only checks that the payload is a Pair.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value.payload as Pair<List<TransactionEntry>, List<CardanoNftBalance>>)
    }
}
