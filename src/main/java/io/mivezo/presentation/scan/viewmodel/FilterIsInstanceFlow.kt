/*
 * Wraps a source flow so each collector receives only its UiState.Success values via
 * FilterIsInstanceCollector.
 */
package io.mivezo.presentation.scan.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val source: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilterIsInstanceCollector(collector))
    }
}
