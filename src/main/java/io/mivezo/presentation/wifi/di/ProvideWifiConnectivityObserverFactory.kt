/*
 * Holds a Koin definition lambda that builds a NetworkConnectivityObserver from the Context
 * resolved in whatever scope invokes it.
 */
package io.mivezo.presentation.wifi.di

import android.content.Context
import io.mivezo.presentation.wifi.NetworkConnectivityObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProvideWifiConnectivityObserverFactory {
    val instance: Scope.(ParametersHolder) -> NetworkConnectivityObserver = {
        NetworkConnectivityObserver(get<Context>())
    }
}
