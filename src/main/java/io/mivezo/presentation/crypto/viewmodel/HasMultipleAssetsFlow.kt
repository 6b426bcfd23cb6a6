/*
 * Wraps a state flow of lists so that a collector receives one Boolean for each list, computed by
 * HasMultipleAssetsCollector. Collection runs until it is cancelled.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class HasMultipleAssetsFlow(
    private val source: StateFlow<List<Any>?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasMultipleAssetsCollector(collector))
    }
}
