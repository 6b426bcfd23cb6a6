/*
 * Shows the seed words to confirm and feeds each tap to ConfirmMnemonicViewModel, which receives
 * the activity-scoped ExpertUserRegisterViewModel as its parameter. The view model's state flow is
 * collected by MnemonicStateCollector, which edits the adapter's selectedWords and enables the
 * confirm button. The selections are kept across recreation in a nested bundle that createAdapter
 * hands back to the adapter. mnemonicAdapter is lateinit and set only in createAdapter, so saving
 * state and collecting need that call to have run first.
 */
package io.mivezo.app.ssa.register.mnemonic.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import app.core.MnemonicWordAdapter
import app.core.tagOf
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

    /**
     * Resolved from the activity's store, so it gets the instance ExpertUserActivity created in
     * onCreate.
     */
    private val registerViewModel: ExpertUserRegisterViewModel by activityViewModel()
    private val mnemonicViewModel:
        ConfirmMnemonicViewModel by viewModel{ parametersOf(registerViewModel) }
    private val biometricsLogic:
        BiometricsLogic by inject()

    lateinit var mnemonicAdapter: MnemonicWordAdapter

    override val viewModel get() = mnemonicViewModel

    override val buttonText get() = getString(R.string.next)

    override val titleText get() =
        getString(R.string.self_sovereign_account_confirm_seed_words_title)

    /**
     * The saved bundle is null on a first start, so the adapter starts with no selections.
     */
    override fun createAdapter(bundle: Bundle?): MnemonicWordAdapter {
        mnemonicAdapter = MnemonicWordAdapter(
            requireContext(),
            bundle?.getBundle("ADAPTER_STATE_KEY"),
            viewModel.pages,
            viewModel.wordsToConfirm
        ) { position, word ->
            viewModel.onWordConfirmed(word, position)
        }

        return mnemonicAdapter
    }

    override fun navigateNext() {
        // Records whether the free bundle was assigned, as the string form of
        // registerViewModel.validated.
        tracker.tracker.track(
            "register_ssa",
            mapOf("assigned_free_bundle" to registerViewModel.validated.toString())
        )
        // When biometrics are available, the user is offered activation in a bottom sheet tagged
        // with tagOf(this); otherwise MainActivity opens directly with false.
        if (biometricsLogic.canAuthenticate()) {
            ActivateBiometricsBottomSheet().apply {
                arguments = bundleOf(
                    "SCREEN" to Screen.RegisterSSA,
                    "PAPER_WALLET_LOGIN" to false
                )
            }.show(
                parentFragmentManager,
                tagOf(this)
            )
        } else MainActivity.Launcher.start(requireContext(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // For example, two selected words give a two-item list, and none gives a null entry under
        // "ADAPTER_STATE" because of takeIf.
        val states = mnemonicAdapter.selectedWords.map { it }
        val adapterState = Bundle()
        adapterState.putParcelableArrayList(
            "ADAPTER_STATE",
            ArrayList(states).takeIf { it.isNotEmpty() }
        )

        outState.putBundle("ADAPTER_STATE_KEY", adapterState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The view model's orderText fills the placeholder in the description string.
            description.text = getString(
                R.string.self_sovereign_account_confirm_seed_words_description,
                viewModel.orderText()
            )
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and the
        // collector does not reach a binding that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(MnemonicStateCollector(this@ConfirmMnemonicCodeFragment))
        }
    }

    override val screenName = "SSACreationConfirmMnemonicCode"

}
