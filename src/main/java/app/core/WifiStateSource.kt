package app.core

import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.flow.Flow

/** The device's connectivity: Connected while it has a network, Disconnected when it loses it. */
interface WifiStateSource {
    fun states(): Flow<ConnectivityState>
}
