/*
 * Forwards only Success states downstream and drops every other state without notice. This narrows
 * the type for the next collector.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterSuccessCollector<T : Any>(
    private val downstream: FlowCollector<UiState.Success<T>>
) : FlowCollector<UiState<T>> {
    override suspend fun emit(value: UiState<T>) {
        if (value is UiState.Success<T>) {
            downstream.emit(value)
        }
    }
}
