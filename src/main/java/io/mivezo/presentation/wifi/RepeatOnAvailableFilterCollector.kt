/*
 * Wraps a downstream collector and forwards only NetworkAvailable states, silently dropping every
 * other ConnectivityState value it receives.
 */
package io.mivezo.presentation.wifi

import kotlinx.coroutines.flow.FlowCollector

class RepeatOnAvailableFilterCollector(
    private val collector: FlowCollector<ConnectivityState>
) : FlowCollector<ConnectivityState> {
    override suspend fun emit(value: ConnectivityState) {
        if (value is ConnectivityState.NetworkAvailable) {
            collector.emit(value)
        }
    }
}
