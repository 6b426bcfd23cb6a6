/*
 * Turns Android connectivity callbacks into a stream of available and lost events. Construction
 * registers one callback with ConnectivityManager. The callback tracks which networks it has
 * reported as usable, and it launches each emit on a private background scope because its methods
 * cannot suspend. states() retries registration if the earlier attempt failed, then hands out a
 * read-only view of the shared flow.
 */
package io.mivezo.presentation.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.core.WifiStateSource
import app.core.Logger3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Android-specific implementation of [WifiStateSource] using ConnectivityManager.
 */
class NetworkConnectivityObserver(
    private val context: Context,
) : WifiStateSource {

    /**
     * Set only after registration succeeds, so a failed attempt is repeated on the next
     * states call.
     */
    private var registered: Boolean = false

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit waits
     * for every active collector.
     */
    private val connectivityEvents = MutableSharedFlow<ConnectivityState>()

    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        registerNetworkCallback()
    }

    override fun states(): Flow<ConnectivityState> {

        // مرن: إن لم يُسجَّل الكولباك مسبقًا (لأي سبب) سجّله الآن
        if(!registered) {
            registerNetworkCallback()
        }

        return connectivityEvents.asSharedFlow()
    }

    /**
     * Returns normally even when registration fails. Only the registered flag tells a later
     * states() call to try again.
     */
    private fun registerNetworkCallback() {
        val cm = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        try {

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                // Holds the networks already reported as usable, so onCapabilitiesChanged
                // announces each one only once until onLost removes it.
                private val activeNetworks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    // نرسل Available فقط إذا كانت الشبكة المتاحة قد وصلت لحالة صالحة (VALIDATED)
                    val caps = cm.getNetworkCapabilities(network)
                    // A network that is not yet validated is skipped here and can still be
                    // announced later from onCapabilitiesChanged.
                    val isUsableNow = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
                    if (isUsableNow) {
                        activeNetworks.add(network)
                        scope.launch {
                            connectivityEvents.emit(ConnectivityState.NetworkAvailable)
                        }
                    }
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities,
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // A network with INTERNET plus CAPTIVE_PORTAL but no VALIDATED still counts as
                    // available.
                    val internetAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            || (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL))

                    if (internetAvailable) {
                        if (!activeNetworks.contains(network)) {
                            activeNetworks.add(network)
                            scope.launch {
                                connectivityEvents.emit(ConnectivityState.NetworkAvailable)
                            }
                        }
                    }
                }

                // Lost is emitted for every lost network, even one that was never reported as
                // available.
                override fun onLost(network: Network) {
                    activeNetworks.remove(network)
                    scope.launch {
                        connectivityEvents.emit(ConnectivityState.NetworkLost)
                    }
                }
            }

            // From API 24 only the system default network is tracked. Older versions watch any
            // cellular or Wi-Fi network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(networkCallback)
            } else {
                val request = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                cm.registerNetworkCallback(request, networkCallback)
            }

            // Reached only if nothing above threw, so a failure leaves the flag false.
            registered = true

        } catch (e: Exception) {
            // The exception is swallowed, so construction still succeeds and the flow stays silent
            // until a later registration works.
            Logger3.DEFAULT.error("Failed to register network callback", e)
        }
    }
}
