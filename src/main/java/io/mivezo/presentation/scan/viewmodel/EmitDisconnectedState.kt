package io.mivezo.presentation.scan.viewmodel

import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a disconnected connectivity state from any suspending scope.
 */
internal suspend fun FlowCollector<ConnectivityState>.emitDisconnectedState() {
  // This only sends a value and does not complete the flow.
  emit(ConnectivityState.Disconnected)
}
