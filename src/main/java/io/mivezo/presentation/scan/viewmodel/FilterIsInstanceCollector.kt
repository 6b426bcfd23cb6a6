/*
 * Forwards only UiState.Success values to the wrapped collector, dropping Loading, Error and any
 * other value.
 */
package io.mivezo.presentation.scan.viewmodel

import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is UiState.Success<*>) downstream.emit(value)
    }
}
