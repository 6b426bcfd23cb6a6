/*
 * Pauses for one second on every connectivity state, because the lone else branch matches each
 * value.
 */
package io.mivezo.presentation.scan.viewmodel

import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.delay

internal suspend fun checkStoredScanDataDelay(connectivityState: ConnectivityState) =
  when (connectivityState) {
    else -> delay(1000)
  }
