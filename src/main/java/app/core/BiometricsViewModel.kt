/*
 * Keeps the biometric-unlock switch in a StateFlow seeded from the repository. A collector started
 * in init writes every value back, the initial one included, so the repository follows the flow
 * for as long as scope runs.
 */
package app.core

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import io.mivezo.common.app.biometrics.BiometricsLogic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Whether biometric unlock is on: each value of [biometricsState] is saved in [biometricsSettings].
 */
class BiometricsViewModel(val biometricsSettings: DeviceRepository, private val biometricsLogic: BiometricsLogic) : ViewModelScopeHolder() {
    val biometricsState = MutableStateFlow(biometricsSettings.isBiometricsActivated())

    init {
        scope.launch { biometricsState.collect { biometricsSettings.setBiometricsActivated(it) } }
    }

    fun isDeviceSupportedForBiometrics(): Boolean = biometricsLogic.canAuthenticate()

    /** Shows the unlock prompt (or the enrolment screen); a passed prompt turns biometric unlock on, then [onDone] runs. */
    fun runBiometricLogin(activity: FragmentActivity, onDone: () -> Unit) {
        // The callback is registered before authenticateOrEnroll is called. Only success is
        // overridden, so errors and cancellation leave the state unchanged.
        biometricsLogic.setup(activity, BiometricsLogic.BiometricsPromptType.UNLOCK, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                biometricsState.value = true
                onDone()
            }
        })
        biometricsLogic.authenticateOrEnroll(activity)
    }

    fun onDeviceNotSupportedForBiometrics() {
        // The init collector persists this false value too.
        biometricsState.value = false
    }
}
