package io.mivezo.app.ssa.register.mnemonic.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import app.core.MnemonicWordAdapter
import io.mivezo.app.core.fragmentTag
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet
import io.mivezo.app.home.MainActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.presentation.expert.register.mnemonic.viewmodel.ConfirmMnemonicViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConfirmMnemonicCodeFragment : MnemonicCodeFragment() {

    private val registerViewModel: ExpertUserRegisterViewModel by activityViewModel()
    /**
     * Gets the activity-scoped register view model, so confirmation works on the same words as
     * registration.
     */
    private val mnemonicViewModel:
        ConfirmMnemonicViewModel by viewModel{ parametersOf(registerViewModel) }
    private val biometricsLogic:
        BiometricsLogic by inject()

    /**
     * Assigned in createAdapter; onSaveInstanceState and MnemonicStateCollector read it, so they
     * fail if they run first.
     */
    lateinit var mnemonicAdapter: MnemonicWordAdapter

    override fun getViewModel() = mnemonicViewModel

    override fun getButtonText() = getString(R.string.next)

    override fun getTitleText() =
        getString(R.string.self_sovereign_account_confirm_seed_words_title)

    override fun createAdapter(bundle: Bundle?): MnemonicWordAdapter {
        // Restores the selections saved by onSaveInstanceState under "ADAPTER_STATE_KEY", if any.
        mnemonicAdapter = MnemonicWordAdapter(
            requireContext(),
            bundle?.getBundle("ADAPTER_STATE_KEY"),
            getViewModel().mnemonicWords(),
            getViewModel().wordsToConfirm
        ) { position, word ->
            getViewModel().onWordConfirmed(word, position)
        }

        return mnemonicAdapter
    }

    override fun navigateNext() {
        // Logged before either navigation branch, with validated sent as a string.
        analytics.tracker.trackEvent(
            "register_ssa",
            mapOf("assigned_free_bundle" to registerViewModel.validated.toString())
        )
        // If biometrics are available, the sheet offers to enable them; otherwise the main screen
        // opens directly.
        if (biometricsLogic.canAuthenticate()) {
            ActivateBiometricsBottomSheet().apply {
                arguments = bundleOf(
                    "SCREEN" to Screen.RegisterSSA,
                    "PAPER_WALLET_LOGIN" to false
                )
            }.show(
                parentFragmentManager,
                fragmentTag(this)
            )
        } else MainActivity.Launcher.start(requireContext(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val states = mnemonicAdapter.selectedWords.map { it }
        val adapterState = Bundle()
        // An empty selection is stored as null, not as an empty list.
        adapterState.putParcelableArrayList(
            "ADAPTER_STATE",
            ArrayList(states).takeIf { it.isNotEmpty() }
        )

        outState.putBundle("ADAPTER_STATE_KEY", adapterState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            description.text = getString(
                R.string.self_sovereign_account_confirm_seed_words_description,
                getViewModel().orderText()
            )
        }

        // Collection is tied to the view lifecycle, so the collector touches binding only while
        // the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().state.collect(MnemonicStateCollector(this@ConfirmMnemonicCodeFragment))
        }
    }

    override fun getScreenName() = "SSACreationConfirmMnemonicCode"

}
