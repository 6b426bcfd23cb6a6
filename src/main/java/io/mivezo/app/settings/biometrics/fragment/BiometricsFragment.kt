/*
 * Shows the biometrics settings screen. After the base fragment's setup it sets the toolbar title.
 * Only when biometric authentication is available does it load the stored activation flag into the
 * switch and attach a BiometricsSwitchListener built from this fragment. The Koin delegates create
 * the view model and injected services lazily, on first use.
 */
package io.mivezo.app.settings.biometrics.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentBiometricsBinding
import io.mivezo.common.app.biometrics.BiometricsLogic
import app.core.AnalyticsService
import app.core.BiometricsSwitchListener
import app.core.BiometricsViewModel
import app.core.DeviceRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment to manage biometrics settings.
 * Allows user to enable/disable biometrics authentication.
 */
class BiometricsFragment : BaseFragment<FragmentBiometricsBinding>() {

    override val screenName = "BiometricsScreen"

    val viewModel: BiometricsViewModel by viewModel()

    val biometricsLogic: BiometricsLogic by inject()

    val settings: DeviceRepository by inject()

    val tracker: AnalyticsService by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBiometricsBinding =
        FragmentBiometricsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.biometric_settings_toolbar))

        // Update toggle based on stored state
        if (biometricsLogic.canAuthenticate()) {

            // The stored state is set before the listener is attached, so restoring it does not
            // reach the listener. When biometrics are unavailable, the switch keeps its layout
            // default and has no listener.
            binding.activateBiometricsSwitch.isChecked = settings.isBiometricsActivated()
            binding.activateBiometricsSwitch.setOnCheckedChangeListener(BiometricsSwitchListener(this))
        }
    }

    companion object

    {

        // @JvmField makes this a plain static field for Java callers, with no getter.
        @JvmField
        val INITIAL_STATE = 0
    }
}
