/*
 * Gates a sensitive action behind either a typed passphrase or a biometric prompt, then reports
 * the outcome to the opener as a fragment result under a per-type request key, with
 * "REQUEST_RESULT" set to true or false. onViewCreated reads the sheet type from the arguments,
 * fills texts and listeners through setupDefaultAuthenticationBottomSheet, and prepares a
 * biometric prompt through authenticate, which onResume later shows if biometrics are enabled.
 * Typed text flows into the view model's passphraseState, and a confirm click asks the view model
 * to judge it, with confirmPassphrase turning the verdict into an error, a snackbar or success.
 * The nullable binding is shared by all of these and is valid only between bindContent and
 * onDestroyView.
 */
package io.mivezo.app.settings.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.domain.account.model.AccountType
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.settings.authentication.AuthenticationViewModel
import app.core.BottomSheetAuthenticationBinding
import app.core.ClickListener
import common.DebouncedClickListener
import app.core.ConfirmationResult
import app.core.Helpers
import app.core.missingInput
import app.core.Logger3
import app.core.visible
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Selects the texts, request key and biometric prompt type; it is passed as a serializable
     * argument under "AUTHENTICATION_BOTTOM_SHEET_TYPE".
     */
    enum class AuthenticationBottomSheetType {
        SEED_WORDS, PAPER_WALLET, CONFIRM_TRANSACTION, RE_AUTHENTICATE
    }

    /**
     * Holds the prompt that authenticate assigns and onResume shows, so authenticate must have run
     * before the sheet resumes.
     */
    private val biometricsLogic: BiometricsLogic by inject()
    private val viewModel: AuthenticationViewModel by viewModel()
    /**
     * Null before bindContent and after onDestroyView, so every access goes through a safe call.
     */
    private var binding: BottomSheetAuthenticationBinding? = null
    override fun bindContent(inflater: LayoutInflater, container: FrameLayout) {
        binding = BottomSheetAuthenticationBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            val authenticationType =
                arguments?.getSerializable("AUTHENTICATION_BOTTOM_SHEET_TYPE") ?: missingInput()
            when (authenticationType) {
                AuthenticationBottomSheetType.SEED_WORDS -> {
                    setupDefaultAuthenticationBottomSheet(
                        titleResId = R.string.seed_words_view_seed_words_bottom_sheet_title,
                        enterPassphraseTitleResId = R.string.seed_words_view_seed_words_bottom_sheet_enter_passphrase_title,
                        enterPassphraseHintResId = R.string.seed_words_view_seed_words_bottom_sheet_enter_passphrase_hint,
                        confirmLabelResId = R.string.seed_words_view_seed_words_bottom_sheet_reveal_seed_words_button,
                        wrongPassphraseErrorResId = R.string.seed_words_view_seed_words_bottom_sheet_error_passphrase_not_match,
                        invalidPassphraseErrorResId = R.string.seed_words_view_seed_words_bottom_sheet_error_passphrase_not_valid,
                        requestKey = "VIEW_SEED_PHRASE_REQUEST_KEY"
                    )
                    // Only the seed-words type shows the description; the other types leave it as
                    // the layout has it.
                    binding.description.apply {
                        visible()
                        setText(R.string.seed_words_view_seed_words_bottom_sheet_description)
                    }
                    authenticate(
                        requestKey = "VIEW_SEED_PHRASE_REQUEST_KEY",
                        promptType = BiometricsLogic.BiometricsPromptType.VIEW_SEED_WORDS
                    )
                }

                AuthenticationBottomSheetType.PAPER_WALLET -> {
                    setupDefaultAuthenticationBottomSheet(
                        titleResId = R.string.paper_wallet_authentication_bottom_sheet_title,
                        enterPassphraseTitleResId = R.string.paper_wallet_authentication_bottom_sheet_enter_passphrase_title,
                        enterPassphraseHintResId = R.string.paper_wallet_authentication_bottom_sheet_enter_passphrase_hint,
                        confirmLabelResId = R.string.confirm_label,
                        wrongPassphraseErrorResId = R.string.paper_wallet_authentication_bottom_sheet_error_passphrase_not_match,
                        invalidPassphraseErrorResId = R.string.paper_wallet_authentication_bottom_sheet_error_passphrase_not_valid,
                        requestKey = "GENERATE_PAPER_WALLET_REQUEST_KEY"
                    )
                    authenticate(
                        requestKey = "GENERATE_PAPER_WALLET_REQUEST_KEY",
                        promptType = BiometricsLogic.BiometricsPromptType.GENERATE_PAPER_WALLET
                    )
                }

                AuthenticationBottomSheetType.CONFIRM_TRANSACTION -> {
                    setupDefaultAuthenticationBottomSheet(
                        titleResId = R.string.confirm_transaction,
                        enterPassphraseTitleResId = R.string.enter_passphrase_to_confirm,
                        enterPassphraseHintResId = R.string.enter_passphrase,
                        confirmLabelResId = R.string.confirm_label,
                        wrongPassphraseErrorResId = R.string.error_passphrase_not_match,
                        invalidPassphraseErrorResId = R.string.error_passphrase_not_valid,
                        requestKey = "CONFIRM_TRANSACTION_REQUEST_KEY"
                    )
                    authenticate(
                        requestKey = "CONFIRM_TRANSACTION_REQUEST_KEY",
                        promptType = BiometricsLogic.BiometricsPromptType.CONFIRM_TRANSACTION
                    )
                }

                AuthenticationBottomSheetType.RE_AUTHENTICATE -> {
                    // The texts depend on the account type, so setup waits for the first non-null
                    // value and runs again on every later non-null emission, each time replacing
                    // the click listeners and adding another text watcher.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.accountTypeState.filterNotNull().collect { accountType ->
                            when (accountType) {
                                AccountType.CUSTODY_SERVICE -> {
                                    setupDefaultAuthenticationBottomSheet(
                                        titleResId = R.string.cs_authentication_bottom_sheet_title,
                                        enterPassphraseTitleResId = R.string.cs_authentication_bottom_sheet_enter_passphrase_title,
                                        enterPassphraseHintResId = R.string.cs_authentication_bottom_sheet_enter_passphrase_hint,
                                        confirmLabelResId = R.string.confirm_label,
                                        wrongPassphraseErrorResId = R.string.cs_authentication_bottom_sheet_error_passphrase_not_match,
                                        invalidPassphraseErrorResId = R.string.cs_authentication_bottom_sheet_error_passphrase_not_valid,
                                        requestKey = "RE_AUTHENTICATE_REQUEST_KEY"
                                    )
                                }

                                AccountType.SELF_SOVEREIGN -> {
                                    setupDefaultAuthenticationBottomSheet(
                                        titleResId = R.string.ssa_authentication_bottom_sheet_title,
                                        enterPassphraseTitleResId = R.string.ssa_authentication_bottom_sheet_enter_passphrase_title,
                                        enterPassphraseHintResId = R.string.ssa_authentication_bottom_sheet_enter_passphrase_hint,
                                        confirmLabelResId = R.string.confirm_label,
                                        wrongPassphraseErrorResId = R.string.ssa_authentication_bottom_sheet_error_passphrase_not_match,
                                        invalidPassphraseErrorResId = R.string.ssa_authentication_bottom_sheet_error_passphrase_not_valid,
                                        requestKey = "RE_AUTHENTICATE_REQUEST_KEY"
                                    )
                                }
                            }
                        }
                    }
                    // Runs at once, without waiting for the account type, because launch above
                    // does not suspend this function.
                    authenticate(
                        requestKey = "RE_AUTHENTICATE_REQUEST_KEY",
                        promptType = BiometricsLogic.BiometricsPromptType.RE_AUTHENTICATE
                    )
                }
            }
            // Any button state other than ButtonState.Enabled disables the confirm button.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.confirmButtonState.collect { buttonState ->
                    this@AuthenticationBottomSheet.binding?.confirmButton?.isEnabled =
                        buttonState == ButtonState.Enabled
                }
            }
        }
    }

    /**
     * The requestKey is captured by both the cancel and confirm listeners, so each sheet reports
     * on exactly the key its type was set up with.
     */
    private fun setupDefaultAuthenticationBottomSheet(
        @StringRes titleResId: Int,
        @StringRes enterPassphraseTitleResId: Int,
        @StringRes enterPassphraseHintResId: Int,
        @StringRes confirmLabelResId: Int,
        @StringRes wrongPassphraseErrorResId: Int,
        @StringRes invalidPassphraseErrorResId: Int,
        requestKey: String
    ) {
        binding?.apply {
            title.setText(getString(titleResId))
            enterPassphraseLabel.setText(getString(enterPassphraseTitleResId))
            val enterPassphraseHint = getString(enterPassphraseHintResId)
            passphraseInputEditText.apply {
                hint = enterPassphraseHint
                // Each edit clears the shown error and copies the current text into a new
                // CharArray, for example "abc" becomes a three-element array; a null editable
                // yields an empty array.
                doAfterTextChanged { editable ->
                    passphraseInputLayout.error = null
                    // The passphrase is handed over as a char array
                    viewModel.passphraseState.value = editable?.let { CharArray(it.length).also { chars -> it.getChars(0, it.length, chars, 0) } } ?: CharArray(0)
                }
            }
            // Cancelling hides the sheet and reports false, so the opener can tell a dismissal
            // from a success.
            cancelButton.setOnClickListener(DebouncedClickListener {
                hide()
                setFragmentResult(requestKey, bundleOf("REQUEST_RESULT" to false))
            })
            confirmButton.run {
                text = getString(confirmLabelResId)
                // confirmPassphrase suspends, so it runs in the view lifecycle scope and is
                // cancelled if the view is destroyed mid-check.
                setOnClickListener(DebouncedClickListener { view ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        confirmPassphrase(
                            view = view,
                            binding = this@apply,
                            wrongPassphraseErrorResId = wrongPassphraseErrorResId,
                            invalidPassphraseErrorResId = invalidPassphraseErrorResId,
                            requestKey = requestKey
                        )
                    }
                })
            }
        }
    }

    /**
     * Maps the four outcomes of the view model's check onto the UI; the two resource ids appear in
     * a different order here than at the call site, so callers must keep passing them by name.
     */
    internal suspend fun confirmPassphrase(
        view: View,
        binding: BottomSheetAuthenticationBinding,
        @StringRes invalidPassphraseErrorResId: Int,
        requestKey: String,
        @StringRes wrongPassphraseErrorResId: Int
    ) {
        when (val result = viewModel.onConfirmButtonClicked()) {
            is ConfirmationResult.Message -> {
                // A message result leaves the sheet open and the input error unchanged.
                Snackbar.make(view, result.message, 0).show()
            }

            ConfirmationResult.InvalidPassphrase -> {
                // Invalid and wrong passphrases only set distinct field errors; the sheet stays
                // open and no result is sent.
                binding.passphraseInputLayout.error = getString(invalidPassphraseErrorResId)
            }

            // The error is cleared before hiding, and true is sent only on this branch of the
            // passphrase path.
            ConfirmationResult.Success -> {
                binding.passphraseInputLayout.error = null
                hide()
                setFragmentResult(
                    requestKey,
                    bundleOf("REQUEST_RESULT" to true)
                )
            }

            ConfirmationResult.WrongPassphrase -> {
                binding.passphraseInputLayout.error = getString(wrongPassphraseErrorResId)
            }
        }
    }

    override fun onResume() {

        super.onResume()

        // The prompt is shown only when biometrics are enabled in settings and a strong biometric
        // is available; since this runs on every resume, returning to the sheet shows the prompt
        // again.
        if (viewModel.settingsStore.isBiometricsActivated()) {
            with(biometricsLogic) {
                if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                    if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                        prompt.authenticate(promptInfo)
                    }
                }
            }
        }
    }

    /**
     * Builds the prompt and its callback without showing it; onResume does the showing.
     */
    private fun authenticate(
        requestKey: String,
        promptType: BiometricsLogic.BiometricsPromptType
    ) {
        val callback =
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including the user dismissing the prompt, are only logged, so the sheet
                // stays open and the passphrase path remains usable.
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    Logger3.DEFAULT.warn("Authentication error: $errString")
                }

                // Here the result is sent before hiding, the reverse of the order used on the
                // passphrase success path.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            "REQUEST_RESULT" to true
                        )
                    )
                    hide()
                }

                // Called for a biometric that was read but not matched while the prompt stays
                // open; only logged.
                override fun onAuthenticationFailed() {
                    Logger3.DEFAULT.warn("Authentication failed")
                }
            }
        val context = requireContext()
        with(biometricsLogic) {
            // Creating the prompt here, during onViewCreated, makes it exist before onResume calls
            // authenticate on it.
            prompt =
                BiometricPrompt(
                    this@AuthenticationBottomSheet,
                    ContextCompat.getMainExecutor(context),
                    callback
                )
            // Builds the prompt details for the given type, so each sheet type can show its own
            // biometric dialog.
            buildPromptInfo(context, promptType)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, which is why the other methods treat
        // binding as nullable.
        binding = null
    }
}
