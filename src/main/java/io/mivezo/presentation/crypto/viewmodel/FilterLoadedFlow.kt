package io.mivezo.presentation.crypto.viewmodel
import app.core.DataBundleState

import app.core.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect starts a separate collection of the upstream.
 */
class FilterLoadedFlow(private val upstream: Flow<UiState<*>>) : Flow<UiState.Success<*>> {
    override suspend fun collect(collector: FlowCollector<UiState.Success<*>>) {
        upstream.collect(FilterLoadedCollector(collector))
    }
}
