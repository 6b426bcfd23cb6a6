/*
 * Shows an eSIM activation code for manual entry and lets the user copy it. Callers build the
 * arguments with create, and onViewCreated reads them back. The failed flag shows an error banner,
 * the code fills the text field, and the copy button puts the code on the clipboard with a brief
 * confirmation. The activation code argument must be present; checkNotNull throws
 * IllegalStateException otherwise.
 */
package io.mivezo.app.mobile.esim.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core.hide
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentEsimManualInstallationBinding
import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ESimManualInstallationFragment :
    BaseFeatureFragment<FragmentEsimManualInstallationBinding>() {

    /**
     * Use create so the keys match the ones read here; for example create(code, true) yields
     * arguments that make the error banner appear.
     */
    companion object ArgumentsFactory {
        private const val ACTIVATION_CODE_KEY = "ACTIVATION_CODE_KEY"
        private const val ONE_CLICK_INSTALL_FAILED_KEY = "ONE_CLICK_INSTALL_FAILED_KEY"

        fun create(activationCode: String, isOneClickInstallFailed: Boolean) =
            bundleOf(
                ACTIVATION_CODE_KEY to activationCode,
                ONE_CLICK_INSTALL_FAILED_KEY to isOneClickInstallFailed
            )
    }

    override val screenName = "ESim Manual Installation"

    override val feature = Feature.E_SIM

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
        FragmentEsimManualInstallationBinding
        get() = FragmentEsimManualInstallationBinding::inflate

    private fun copyActivationCode(binding: FragmentEsimManualInstallationBinding) {
        val clipboard = activity
            ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = getString(R.string.activation_code)
        // Copies the code from the arguments, not from the text field, so what lands on the
        // clipboard is always the value passed in.
        val activationCode = checkNotNull(arguments?.getString(ACTIVATION_CODE_KEY))
        val clip = ClipData.newPlainText(label, activationCode)
        clipboard.setPrimaryClip(clip)
        // Briefly show the "copied" confirmation
        viewLifecycleOwner.lifecycleScope.launch {
            binding.textCopiedCardView.show()
            delay(1500)
            binding.textCopiedCardView.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionbar = binding.actionbar
        val toolbar = actionbar.toolbar
        toolbar.setupToolbar(
            title = getString(R.string.install_esim_label),
            showBackButton = true,
        )
        with(checkNotNull(arguments)) {
            // A missing flag counts as false, leaving the banner in its layout's default state.
            if (getBoolean(ONE_CLICK_INSTALL_FAILED_KEY, false)) {
                binding.oneClickInstallationError.show()
            }
        }
        binding.installationCode.setText(
            checkNotNull(arguments?.getString(ACTIVATION_CODE_KEY))
        )
        // The listener captures this local binding so copyActivationCode works on the binding of
        // the current view.
        val binding = binding
        binding.copyButton.setOnClickListener { copyActivationCode(binding) }
    }
}
