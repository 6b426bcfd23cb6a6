/*
 * Builds a fresh flow from block on each invocation and forwards all its values to collector,
 * suspending until that flow completes.
 */
package io.mivezo.presentation.wifi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class RepeatOnAvailableFlatMapLatest(
    private val block: () -> Flow<Unit>
) {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>, 
        state: ConnectivityState.NetworkAvailable
    ) {
        collector.emitAll(block())
    }
}
