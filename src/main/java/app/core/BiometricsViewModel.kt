package app.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Whether biometric unlock is on: each value of [biometricsState] is saved in [biometricsSettings].
 */
class BiometricsViewModel(val biometricsSettings: DeviceRepository) : ViewModelScopeHolder() {
    val biometricsState = MutableStateFlow(biometricsSettings.isBiometricsActivated())

    init {
        scope.launch { biometricsState.collect { biometricsSettings.setBiometricsActivated(it) } }
    }
}
