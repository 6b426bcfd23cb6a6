/*
 * Runs a login screen by feeding typed username and PIN characters into LoginViewModel's flows and
 * showing its validation, button and request-state flows on the inputs, login button, progress
 * indicator and dialogs. Text watchers push each edit as a CharArray, and the login button calls
 * onRecoverConfirmed, whose outcome arrives through the state flow. A successful login either
 * offers biometrics activation in a bottom sheet or starts MainActivity. The four collectors are
 * launched with launchWhenStarted on the view lifecycle, so they pause below STARTED and end with
 * the view. Secondary buttons open the forgotten-PIN and expert-account screens, the
 * create-account sheet and the language sheet.
 */
package io.mivezo.app.custody.login.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.core.AnalyticsService
import app.core.tagOf
import app.core.toSupportedLanguage
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet
import io.mivezo.app.databinding.FragmentLoginBinding
import io.mivezo.app.home.MainActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.core.text.SupportedLanguage
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.custody.recover.viewmodel.LoginViewModel
import app.core.LoadResult2 as LoadResult
import android.text.Editable
import app.core.CreateAccountBottomSheet
import app.core.IndexedTextWatcher
import app.core.LanguageChooserSheet
import app.core.hideKeyboardWhenDoneClicked
import androidx.core.os.bundleOf
import android.content.Intent
import common.DebouncedClickListener
import app.core.UiState as UiViewState
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.custody.forgotten.ForgottenPinActivity
import io.mivezo.app.ssa.ExpertUserActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment<FragmentLoginBinding>() {
    companion object {
        /**
         * Compared by exact string equality with ActionState.errorCode to choose between the
         * wrong-credentials dialog and a snackbar.
         */
        private const val INCORRECT_CREDENTIALS_ERROR_CODE = "INCORRECT_CREDENTIALS_ERROR_CODE"

        const val defaultValue = 0
    }

    val viewModel: LoginViewModel by viewModel()
    private val biometricsLogic: BiometricsLogic by inject()
    private val tracker: AnalyticsService by inject()

    override val screenName = "LoginScreen"
    override val bindingInflater = FragmentLoginBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar's first argument is true only when accountStore holds a non-null, non-empty
        // user name.
        binding.actionbar.toolbar.setupToolbar(!viewModel.accountStore.userName.isNullOrEmpty(), getString(R.string.login))
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_background))
        binding.pinEditText.apply {
            // The PIN field starts disabled, and the username validation collector below enables
            // or disables its enclosing input layout.
            isEnabled = false
            // Every edit copies the whole current text into a new CharArray and replaces the
            // flow's value, so the flow always holds the full text and never a diff. The lambda
            // ignores its index argument.
            addTextChangedListener(IndexedTextWatcher({ _, text -> viewModel.passwordFlow.value = text.toChars(); true }, 0))
            hideKeyboardWhenDoneClicked {
                // The keyboard's done action only flashes the login button to draw attention to
                // it. It does not submit.
                binding.loginButton.flash()
            }
        }

        binding.usernameEditText.apply {
            addTextChangedListener(IndexedTextWatcher({ _, text -> viewModel.usernameFlow.value = text.toChars(); true }, 1))
        }

        binding.forgottenPinButton.setOnClickListener(DebouncedClickListener { onForgottenPinClick() })

        binding.accessSelfSovereignAccountButton.setOnClickListener(DebouncedClickListener { openWebForAccount() })

        binding.loginButton.setOnClickListener(DebouncedClickListener { submit(false) })
        binding.createAccountButton.setOnClickListener(DebouncedClickListener { openSetupFragment() })

        // A username failure shows its message and disables the PIN layout. Pending clears the
        // error and re-enables it. Other LoadResult cases leave both unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.usernameErrorFlow.collect { result ->
                when (result) {
                    is LoadResult.Failure -> {
                        tracker.trackError(result, Screen.Login)
                        binding.usernameInputLayout.setError(result.message)
                        binding.pinInputLayout.isEnabled = false
                    }
                    LoadResult.Pending -> {
                        binding.usernameInputLayout.setError("")
                        binding.pinInputLayout.isEnabled = true
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Unlike the username collector, PIN failures only set the error text and never change
            // which fields are enabled.
            viewModel.passwordErrorFlow.collect { result ->
                when (result) {
                    is LoadResult.Failure -> {
                        tracker.trackError(result, Screen.Login)
                        binding.pinInputLayout.setError(result.message)
                    }
                    LoadResult.Pending -> {
                        binding.pinInputLayout.setError("")
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The login button's enabled state is also written by the state collector below, so
            // whichever flow emits last decides it.
            viewModel.buttonState().collect {
                when (it) {
                    ButtonState.Enabled -> {
                        binding.loginButton.isEnabled = true
                    }
                    ButtonState.Disabled -> {
                        binding.loginButton.isEnabled = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { viewState ->
                when (viewState) {
                    UiViewState.Loading -> {
                        // Disabling the button while the request runs stops a second tap from
                        // starting another request.
                        binding.loginButton.isEnabled = false
                        binding.progressComponent.show()
                    }
                    is UiViewState.Success -> {
                        binding.loginButton.isEnabled = true
                        binding.progressComponent.hide()

                        // Biometrics activation is offered only when the device can authenticate.
                        // Otherwise the main screen opens directly.
                        if (biometricsLogic.canAuthenticate()) {
                            ActivateBiometricsBottomSheet
                                .create(Screen.Login, false)
                                .show(parentFragmentManager, tagOf(this@LoginFragment))
                        } else {
                            MainActivity.Launcher.start(requireContext(), false)
                        }
                    }
                    is UiViewState.ActionState -> {
                        // Every ActionState is tracked before the UI is restored, whether it ends
                        // in the dialog or the snackbar.
                        tracker.trackEvent(viewState, Screen.Login, null)

                        binding.loginButton.isEnabled = true
                        binding.progressComponent.hide()

                        if (viewState.errorCode == INCORRECT_CREDENTIALS_ERROR_CODE) {
                            AlertDialogFragment.Factory
                                .create(
                                    getString(R.string.login_wrong_credentials_title),
                                    getString(R.string.login_wrong_credentials_message),
                                    getString(R.string.ok),
                                    null,
                                    true
                                )
                                .show(parentFragmentManager, tagOf(this@LoginFragment))
                        } else {
                            // Any other error is shown as a long snackbar. An action button is
                            // added only when actionLabel is non-null, and tapping it calls the
                            // callback if one exists.
                            Snackbar
                                .make(binding.root, viewState.message, Snackbar.LENGTH_LONG)
                                .also { snackbar ->
                                    viewState.actionLabel?.let { actionLabel ->
                                        snackbar.setAction(actionLabel) { viewState.callback?.invoke() }
                                    }
                                }
                                .show()
                        }
                    }
                    else -> Unit
                }
            }
        }

        // The button label comes from the application locales: their language tags are mapped to a
        // SupportedLanguage, and that language's label is shown.
        val currentLocale: LocaleListCompat = AppCompatDelegate.getApplicationLocales()
        val selectedLanguage: SupportedLanguage = currentLocale.toLanguageTags().toSupportedLanguage()

        binding.languageSelectionButton.text = selectedLanguage.label
        binding.languageSelectionButton.setOnClickListener(DebouncedClickListener { requestChangeLanguage() })
    }

    /**
     * A null Editable gives an empty array. For "1234", a 4-char array is allocated and getChars
     * copies indices 0 to 4 into it, with no intermediate String.
     */
    private fun Editable?.toChars(): CharArray =
        this?.let { CharArray(it.length).also { chars -> it.getChars(0, it.length, chars, 0) } } ?: CharArray(0)

    /** Briefly dims the view and brings it back, to draw the eye to it. */
    private fun View.flash() {
        // Fades to 30% opacity over 150 ms, then the end action fades back to full opacity over
        // another 150 ms, for a 300 ms pulse.
        animate().alpha(0.3f).setDuration(150).withEndAction { animate().alpha(1f).setDuration(150) }
    }

    private fun onForgottenPinClick() {
        startActivity(Intent(requireContext(), ForgottenPinActivity::class.java))
    }

    private fun openWebForAccount() {
        ExpertUserActivity.Starter.start(requireContext(), true, false)
    }

    private fun submit(keepKeyboard: Boolean) {
        // The keyboard is hidden before the view model is asked to proceed, so it does not cover
        // the progress indicator or any dialog that follows.
        if (!keepKeyboard) hideKeyboard()
        viewModel.onRecoverConfirmed()
    }

    private fun openSetupFragment() {
        val sheet = CreateAccountBottomSheet()
        // Shown on the child fragment manager, so the sheet is scoped to this fragment.
        sheet.show(childFragmentManager, sheet.tag)
    }

    private fun requestChangeLanguage() {
        val sheet = LanguageChooserSheet()
        // The sheet receives Screen.Login under the "SCREEN" key to identify the calling screen.
        sheet.arguments = bundleOf("SCREEN" to Screen.Login)
        sheet.show(childFragmentManager, sheet.tag)
    }
}
