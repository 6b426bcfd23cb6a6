package io.mivezo.presentation.crypto.viewmodel
import app.core.DataBundleState

import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class FilterLoadedCollector(private val downstream: FlowCollector<UiState.Success<*>>) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        // Other states are dropped, so nothing reaches downstream until data has loaded.
        if (value is UiState.Success<*>) downstream.emit(value)
    }
}
