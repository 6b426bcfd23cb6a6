/*
 * Emits a single NetworkAvailable state to the given collector when invoked.
 */
package io.mivezo.presentation.wifi

import kotlinx.coroutines.flow.FlowCollector

private object RepeatOnAvailableCollect {
    suspend operator fun invoke(collector: FlowCollector<ConnectivityState>) {
        collector.emit(ConnectivityState.NetworkAvailable)
    }
}
