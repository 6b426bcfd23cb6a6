/*
 * Passes only Loaded states on to the wrapped collector and silently drops every other state, so
 * downstream sees payloads alone.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState as DataBundleState
import kotlinx.coroutines.flow.FlowCollector

class FilterLoadedCollector(private val downstream: FlowCollector<DataBundleState.Loaded<*>>) : FlowCollector<DataBundleState<*>> {
    override suspend fun emit(value: DataBundleState<*>) {
        if (value is DataBundleState.Loaded<*>) downstream.emit(value)
    }
}
