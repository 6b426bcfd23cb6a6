/*
 * Lets a user recover an expert account either by typing a passphrase or by scanning a
 * paper-wallet QR code. Each edit to the passphrase field is copied into the passphrase view
 * model, whose validation stream sets the field's error text and enables or disables the done
 * button. Confirming emits loading, success or error states on the view model's event flow, and
 * success opens the mnemonic recovery screen. A scanned QR string goes to the activity-scoped view
 * model's recoverFromQr, and success either offers biometrics or starts the main activity.
 */
package io.mivezo.app.ssa.recover.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.core.ClickAction
import app.core.AnalyticsService
import app.core.tagOf
import app.core.hide
import app.core.show
import app.core.LoadResult2
import common.ScanQrContract
import app.core.UiState
import common.doIfTextIsNotBlank
import app.core.triggerClick
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet
import io.mivezo.app.databinding.FragmentLogindidPassphraseBinding
import io.mivezo.app.home.MainActivity
import io.mivezo.app.scanner.ScanType
import io.mivezo.common.app.analytics.Screen
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.presentation.expert.recover.passphrase.viewmodel.ExpertUserPassphraseRecoverViewModel
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.fragment.app.replace

class ExpertUserPassphraseRecoverFragment : BaseFragment<FragmentLogindidPassphraseBinding>() {

    /**
     * Scoped to the host activity, so every fragment in that activity gets the same instance; here
     * it runs QR recovery and is handed to the passphrase view model.
     */
    private val activityViewModel: ExpertUserRecoverViewModel by activityViewModel()
    /**
     * Created lazily with the activity view model as its parameter, so reading it also resolves
     * activityViewModel.
     */
    val passphraseViewModel: ExpertUserPassphraseRecoverViewModel by viewModel { parametersOf(activityViewModel) }

    private val biometricsLogic: BiometricsLogic by inject()
    private val tracker: AnalyticsService by inject()

    override val screenName: String = "SSALoginPassphraseScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLogindidPassphraseBinding =
        FragmentLogindidPassphraseBinding::inflate

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; the scanner's result is passed straight to
     * handleScannedQr.
     */
    private val qrScannerLauncher = registerForActivityResult(ScanQrContract) { result ->
        handleScannedQr(result)
    }

    fun handleScannedQr(scannedQr: String?) {
        // A null or empty result produces no recovery attempt and no UI change.
        if (scannedQr.isNullOrEmpty()) return
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            activityViewModel.recoverFromQr(scannedQr).collect { uiState ->
                when (uiState) {
                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }
                    is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        // On success with usable biometrics, the user is offered biometric
                        // activation for a paper-wallet login; otherwise the main activity starts
                        // directly.
                        if (biometricsLogic.canAuthenticate()) {
                            ActivateBiometricsBottomSheet.Factory.create(
                                screen = Screen.RecoverSSAPaperWallet,
                                isPaperWalletLogin = true,
                            ).show(parentFragmentManager, tagOf(this@ExpertUserPassphraseRecoverFragment))
                        } else {
                            MainActivity.Launcher.start(requireContext(), true)
                        }
                    }
                    is UiState.Error -> {
                        // The progress indicator is hidden before the error message is shown in a
                        // long snackbar.
                        binding.progressComponent.hide()
                        Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            actionbar.toolbar.apply {
                setupToolbar(
                    showBackButton = true,
                    title = getString(R.string.expert_access_toolbar_title),
                )
            }

            applyStatusBarColor(requireContext().getColor(R.color.wm_background_background))

            passphraseInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // do nothing
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(text: Editable?) {
                    // Copies the Editable's characters into a new CharArray of the same length
                    // without calling toString, so "abc" becomes ['a','b','c']; a null Editable
                    // sets the value to null.
                    passphraseViewModel.passphrase.value = text?.let { CharArray(it.length).also { chars -> it.getChars(0, it.length, chars, 0) } }
                }
            })
            // Routes this path through the done button's click handler, so it reaches the same
            // confirmation call as a tap.
            passphraseInputEditText.doIfTextIsNotBlank {
                doneButton.triggerClick()
            }

            doneButton.setOnClickListener(ClickAction {
                // The outcome of confirmation arrives on eventFlow, which is collected below,
                // rather than being returned here.
                passphraseViewModel.onPassphraseConfirmed()
            })

            scanPaperWalletButton.setOnClickListener(ClickAction {
                qrScannerLauncher.launch(ScanType.RecoveryPaperWallet)
            })

            // Collection is suspended while the view is below STARTED and cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.eventFlow.collect { event ->
                    when (event) {
                        UiState.Loading -> {
                            binding.progressComponent.show()
                        }
                        is UiState.Success<*> -> {
                            binding.progressComponent.hide()
                            // Uses the activity's fragment manager to replace the whole container,
                            // and adds the transaction to the back stack under the mnemonic
                            // fragment's class name, so Back returns to this screen.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .setReorderingAllowed(true)
                                .replace(R.id.container, ExpertUserMnemonicRecoverFragment::class.java, null)
                                .addToBackStack(ExpertUserMnemonicRecoverFragment::class.java.name)
                                .commit()
                        }
                        is UiState.Error -> {
                            // Errors are reported to analytics under the SSA login screen before
                            // the message is shown.
                            tracker.trackError(args = event, screen = Screen.LoginSSA)
                            binding.progressComponent.hide()
                            Snackbar.make(binding.root, event.message, Snackbar.LENGTH_LONG).show()
                        }
                        else -> Unit
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // passphraseState skips the unset passphrase and checks only the newest
                    // one, so only its result reaches the UI.
                    passphraseViewModel.passphraseState
                        .collect {
                            when (it) {
                                is LoadResult2.Failure -> {
                                    // An invalid passphrase is reported to analytics, its message
                                    // is shown on the input layout and the done button is
                                    // disabled.
                                    tracker.trackFailure(args = it, screen = Screen.LoginSSA)
                                    passphraseInputLayout.error = it.message
                                    doneButton.isEnabled = false
                                }
                                LoadResult2.Pending -> {
                                    // Clearing the error and re-enabling the button undoes an
                                    // earlier failure once a newer passphrase is no longer
                                    // rejected.
                                    passphraseInputLayout.error = ""
                                    doneButton.isEnabled = true
                                }
                            }
                        }
                }
            }
        }
    }
}
