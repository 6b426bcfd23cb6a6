/*
 * Shows a bottom sheet that offers biometric login. Factory.create stores the analytics screen and
 * the paper-wallet flag in the arguments, and later callbacks read them back. The fingerprint
 * button starts biometric login when the device supports it and dismisses the sheet when that
 * login calls back. The skip button dismisses the sheet directly. Every dismissal starts
 * MainActivity with the flag, and destroying the view reports the screen and whether biometrics
 * were chosen.
 */
package io.mivezo.app.custody.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.core.BiometricsViewModel
import util.safeClick
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetActivateBiometricsBinding
import io.mivezo.app.home.MainActivity
import io.mivezo.common.app.analytics.Screen
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivateBiometricsBottomSheet : BaseBottomSheetDialogFragment() {

    // Reported to analytics together with the screen when the view is destroyed.
    var biometricsActivated = false

    /**
     * Cleared in onDestroyView, so the view tree is not held after the view is gone; onViewCreated
     * therefore reaches it through safe calls.
     */
    private var binding: BottomSheetActivateBiometricsBinding? = null

    val biometricsViewModel: BiometricsViewModel by viewModel()

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetActivateBiometricsBinding.inflate(inflater, layout, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        injectedDependency.trackToggle(
            arguments?.getSerializable("SCREEN") as Screen,
            biometricsActivated
        )
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        MainActivity.Launcher.start(requireContext(), requireArguments().getBoolean("PAPER_WALLET_LOGIN"))
    }

    override fun onPause() {
        // Dismissing before super.onPause means that leaving the screen also closes the sheet and
        // runs onDismiss.
        dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            this?.activateFingerprintButton?.safeClick {
                if (biometricsViewModel.isDeviceSupportedForBiometrics()) {
                    // Set before the login runs, so the tracked value is true even if that login
                    // never calls back.
                    biometricsActivated = true
                    biometricsViewModel.runBiometricLogin(requireActivity()) { dismiss() }
                } else {
                    biometricsViewModel.onDeviceNotSupportedForBiometrics()
                }
            }

            this?.skipButton?.safeClick {
                dismiss()
            }
        }
    }

    companion object Factory {
        fun create(screen: Screen, isPaperWalletLogin: Boolean) =
            ActivateBiometricsBottomSheet().apply {
                // These keys must match the ones read in onDestroyView and onDismiss.
                arguments = bundleOf(
                    "SCREEN" to screen,
                    "PAPER_WALLET_LOGIN" to isPaperWalletLogin
                )
            }
    }
}
