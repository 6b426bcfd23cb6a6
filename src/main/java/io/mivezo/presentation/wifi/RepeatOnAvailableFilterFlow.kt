/*
 * Filters a source flow to NetworkAvailable states: each collect call re-collects source through a
 * RepeatOnAvailableFilterCollector wrapping the caller's collector.
 */
package io.mivezo.presentation.wifi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepeatOnAvailableFilterFlow(
    private val source: Flow<ConnectivityState>
) : Flow<ConnectivityState> {

    override suspend fun collect(collector: FlowCollector<ConnectivityState>) {
        source.collect(RepeatOnAvailableFilterCollector(collector))
    }
}
