/*
 * Exposes default-network availability as a cold flow. Each collector registers its own callback,
 * and ending the collection unregisters it.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.mivezo.presentation.wifi.ConnectivityState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** WifiStateSource on the system's default network callbacks. */
class AndroidWifiStateSource(private val context: Context) : WifiStateSource {
    override fun states(): Flow<ConnectivityState> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend drops the state instead of suspending when the flow's buffer is full.
                trySend(ConnectivityState.Connected)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityState.Disconnected)
            }
        }
        manager.registerDefaultNetworkCallback(callback)
        // callbackFlow requires awaitClose. It suspends until the collector stops, then
        // unregisters this callback.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }
}
