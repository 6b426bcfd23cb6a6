/*
 * Wraps a state flow so that each collection routes it through a new FilterLoadedCollector, giving
 * a cold flow of Loaded states only.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState as DataBundleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterLoadedFlow(private val upstream: Flow<DataBundleState<*>>) : Flow<DataBundleState.Loaded<*>> {
    override suspend fun collect(collector: FlowCollector<DataBundleState.Loaded<*>>) {
        upstream.collect(FilterLoadedCollector(collector))
    }
}
