package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.DataBundleState
import app.core.UiState
import app.core.TransactionEntry
import kotlinx.coroutines.flow.FlowCollector

class MapPayloadCollector(
    private val downstream: FlowCollector<Pair<List<TransactionEntry>, List<CardanoNftBalance>>>,
) : FlowCollector<UiState.Success<*>> {
    override suspend fun emit(value: UiState.Success<*>) {
        // Only the Pair itself is checked at runtime; element types are erased and fail later
        // where read.
        @Suppress("UNCHECKED_CAST")
        downstream.emit(value.data as Pair<List<TransactionEntry>, List<CardanoNftBalance>>)
    }
}
