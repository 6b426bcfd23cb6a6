package io.mivezo.presentation.wifi.di

import app.core.ObserveDataBundlesUseCase
import app.core.WifiStateSource
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel
import org.koin.dsl.module

/**
 * Koin module for WiFi presentation layer dependencies.
 *
 * Provides ViewModels and observers specific to WiFi configuration.
 */
val wifiPresentationModule by lazy {
    module {
        // WiFi Configuration ViewModel
        // Factory - new instance per request, takes the debug flag as a parameter
        factory { parameters ->
            val debugMode: Boolean = parameters.get()
            // Each get() resolves its constructor parameter's type, so each type needs a loaded
            // definition.
            WifiConfigurationViewModel(
                debugMode,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get<ObserveDataBundlesUseCase>()
            )
        }

        // Network Connectivity Observer
        // Singleton - one instance for entire app lifetime
        single<WifiStateSource>(definition = ProvideWifiConnectivityObserverFactory.instance)
    }
}
