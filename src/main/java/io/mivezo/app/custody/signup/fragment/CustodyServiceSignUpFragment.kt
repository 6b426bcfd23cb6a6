/*
 * Runs the custody-service sign-up screen. It passes username, PIN and repeated-PIN text to the
 * sign-up view model and shows that model's validation flows as field errors and enabled states.
 * The fields unlock in order: the PIN field once the username check reports Pending, and the
 * repeat field once the PIN check reports Pending. The confirm button calls signUp. The
 * activity-scoped register view model then reports the outcome, which drives the progress view, an
 * analytics user property, and either the biometrics sheet, the main activity or an error display.
 * All listeners and collectors are set up once in onViewCreated.
 */
package io.mivezo.app.custody.signup.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.custody.sheet.ActivateBiometricsBottomSheet
import io.mivezo.app.databinding.FragmentSignUpCustodyServiceBinding
import io.mivezo.app.home.MainActivity
import io.mivezo.common.app.analytics.Event
import app.core.AnalyticsService
import io.mivezo.common.app.analytics.Screen
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceSignUpViewModel
import app.core.LoadResult2 as LoadResult
import common.DebouncedClickListener as SafeClickListener
import app.core.UiState
import app.core.tagOf
import app.core.hide
import app.core.show
import app.core.onFocusChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.lifecycle.lifecycleScope

class CustodyServiceSignUpFragment: BaseFragment<FragmentSignUpCustodyServiceBinding>(){
    /**
     * Scoped to the activity, so it outlives this fragment's view; it is also handed to the
     * sign-up view model as its construction parameter.
     */
    private val registerViewModel by activityViewModel<CustodyServiceRegisterViewModel>()
    val signUpViewModel by viewModel<CustodyServiceSignUpViewModel>{
        parametersOf(registerViewModel)
    }
    private val biometricsLogic by inject<BiometricsLogic>()
    private val analyticsTracker by inject<AnalyticsService>()

    override val screenName: String = "CustodyServiceSignUp"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpCustodyServiceBinding =
        FragmentSignUpCustodyServiceBinding::inflate
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.create_account))

        binding.pinInfo.setOnClickListener(SafeClickListener {
            analyticsTracker.trackEvent(
                    category = Event.Category.Register,
                    action = Event.Action.Click,
                    label = "pin_info"
            )
            // Uses the child fragment manager, so the dialog belongs to this fragment rather than
            // the activity.
            PinInfoDialogFragment.show(childFragmentManager, requireContext())
        })

        // Starts locked; only a Pending result from the username collector below enables it.
        binding.pinEditText.isEnabled = false
        binding.usernameEditText.addTextChangedListener(UsernameTextWatcher())
        binding.pinEditText.addTextChangedListener(CustodyServiceTextWatcher())
        // Hiding the button here means it comes back only when buttonState next emits Enabled.
        binding.repeatPinEditText.onFocusChanged(hasFocus = {binding.confirmButton.hide()})
        binding.repeatPinEditText.addTextChangedListener(RepeatPinTextWatcher())
        binding.confirmButton.setOnClickListener(SafeClickListener {
            analyticsTracker.trackEvent(
                category = Event.Category.Register,
                action = Event.Action.Click,
                label = "password_create_account"
            )
            // Progress and the final outcome are rendered by the registrationStateFlow collector
            // below, whose Loading case disables this button.
            signUpViewModel.signUp()
        })

        with(binding) {
            // The email tab starts selected; the tabs pass true for email and false for username,
            // which is the same flag read later as useEmail.
            emailTab.isSelected = true
            emailTab.setOnClickListener { signUpViewModel.syncSelectTab(true) }
            usernameTab.setOnClickListener { signUpViewModel.syncSelectTab(false) }
        }

        // flatMapLatest restarts collection of usernameState on each usernameEnabled emission,
        // such as a tab switch. launchWhenStarted pauses collection while the view is below
        // STARTED. Results other than Failure and Pending leave the error and the PIN field's
        // enabled state untouched.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            signUpViewModel.usernameEnabled.flatMapLatest { signUpViewModel.usernameState }.collect {result ->
                if (result is LoadResult.Failure){
                    analyticsTracker.trackError(result, Screen.Register)
                    binding.usernameInputLayout.error = result.message
                    binding.pinEditText.isEnabled = false
                } else if (result == LoadResult.Pending) {
                    binding.usernameInputLayout.error = ""
                    binding.pinEditText.isEnabled = true
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null passwords are skipped, and each new non-null password restarts collection of
            // passwordState. A failed check locks the repeat field again, so a bad PIN cannot be
            // confirmed.
            signUpViewModel.password.filterNotNull().flatMapLatest { signUpViewModel.passwordState }.collect {result ->
                if (result is LoadResult.Failure){
                    analyticsTracker.trackError(result, Screen.Register)
                    binding.pinInputLayout.error = result.message
                    binding.repeatPinEditText.isEnabled = false
                } else if (result == LoadResult.Pending) {
                    binding.pinInputLayout.error = ""
                    binding.repeatPinEditText.isEnabled = true
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // This flow only sets or clears the repeat field's error text; whether the confirm
            // button is enabled comes from buttonState.
            signUpViewModel.repeatPasswordState.collect { result ->
                if (result is LoadResult.Failure){
                    analyticsTracker.trackError(result, Screen.Register)
                    binding.repeatPinInputLayout.error = result.message
                } else if (result == LoadResult.Pending) {
                    binding.repeatPinInputLayout.error = ""
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            signUpViewModel.buttonState().collect {
                when(it){
                    // Any other button state leaves the enabled flag as it was.
                    // Enabled shows the button again, which focusing the repeat field or a changed PIN hid.
                    ButtonState.Enabled -> binding.confirmButton.run { show(); isEnabled = true }
                    ButtonState.Disabled-> binding.confirmButton.isEnabled = false
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Null emissions are skipped. The when has no else branch, so any UiState other than
            // Loading, Success or ActionState is ignored.
            registerViewModel.registrationStateFlow.filterNotNull().collect { result ->
                when{
                    result is UiState.Loading -> {
                        binding.progressComponent.show()
                        // Disabled while loading so the confirm button cannot trigger a second
                        // request; the ActionState branch re-enables it.
                        binding.confirmButton.isEnabled = false
                    }
                    result is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        // first() reads the flag's current value once. True means the email tab
                        // was selected, so the user property is named "email", otherwise
                        // "username", and both record whether the free bundle was bought.
                        val useEmail = signUpViewModel.usernameEnabled.first()
                        if (useEmail) {
                            analyticsTracker.trackUserProperty(
                                    property = "email",
                                    propertyValue = registerViewModel.isFreeBundlePurchased
                            )
                        } else {
                            analyticsTracker.trackUserProperty(
                                    property = "username",
                                    propertyValue = registerViewModel.isFreeBundlePurchased
                            )
                        }
                        // A device that can authenticate is offered the biometrics sheet; any
                        // other device goes straight to the main activity.
                        if (biometricsLogic.canAuthenticate()) {
                            // The tag is the fragment's class name.
                            ActivateBiometricsBottomSheet.Factory
                                .create(Screen.Register, isPaperWalletLogin = false)
                                .show(parentFragmentManager, tagOf(this@CustodyServiceSignUpFragment))
                        } else {
                            MainActivity.Launcher.start(requireContext(), false)
                        }
                    }
                    result is UiState.ActionState -> {
                        analyticsTracker.trackEvent(result, Screen.Register, null)
                        binding.progressComponent.hide()
                        // Re-enabled so the user can correct the input and retry.
                        binding.confirmButton.isEnabled = true
                        val message = result.message
                        when (message) {
                            // The message is matched against localized strings. For example, a
                            // message equal to the invalid_email text is shown under the username
                            // field, while any other message goes to a snackbar.
                            getString(R.string.username_already_registered), getString(R.string.invalid_email) -> {
                                binding.usernameInputLayout.error = message
                            }
                            else -> {
                                Snackbar.make(
                                    binding.root,
                                    message,
                                    Snackbar.LENGTH_LONG
                                ).apply {
                                    // An action button is added only when actionText is set, and
                                    // tapping it calls the callback only if one exists.
                                    result.actionText?.let { text ->
                                        setAction(text) {
                                            result.callback?.invoke()
                                        }
                                    }
                                }.show()
                            }
                        }
                    }
                }
            }
        }
        // OR keeps the view's existing paint flags and adds underlining.
        binding.termsAndConditions.paintFlags = binding.termsAndConditions.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        binding.termsAndConditions.setOnClickListener(SafeClickListener {
            analyticsTracker.trackEvent(
                    category = Event.Category.Register,
                    action = Event.Action.Click,
                    label = "password_terms_and_conditions"
            )
            showTermsAndCoinditions()
        })
    }

    /**
     * Sends the whole field text to setUsernameData on every change; the verdict comes back
     * through usernameState.
     */
    private inner class UsernameTextWatcher: TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            signUpViewModel.setUsernameData(s.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Logs confirmed_password whenever the repeated text matches the PIN, so editing the field
     * back to a match logs it again. Both strings go to checkRepeatPasswordData on every change,
     * matching or not.
     */
    private inner class RepeatPinTextWatcher: TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (s.toString().equals(binding.pinEditText.text.toString())){
                analyticsTracker.trackEvent(
                        category = Event.Category.Register,
                        action = Event.Action.Click,
                        label = "confirmed_password"
                )
            }
            signUpViewModel.checkRepeatPasswordData(s.toString(), binding.pinEditText.text.toString())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Watches the PIN field, invalidating any earlier confirmation when the PIN changes and
     * forwarding non-empty PINs for validation.
     */
    private inner class CustodyServiceTextWatcher: TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The new text is compared with the password the view model already holds, converted
            // from its char form. A null held value never matches, so the first keystroke also
            // clears. Clearing the repeat field fires RepeatPinTextWatcher with empty text, which
            // rechecks the repeat state.
            if (s.toString() != signUpViewModel.password.value?.concatToString()){
                binding.repeatPinEditText.text?.clear()
                binding.confirmButton.hide()
            }
            // Any earlier PIN error is cleared on each edit, before the new check reports back.
            binding.pinInputLayout.error = ""
            // An empty field makes no call, so the view model keeps whatever it last received.
            if (!s.isNullOrEmpty()) {
                signUpViewModel.checkPasswordData(s.toString())
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * Shows the terms dialog under the child fragment manager, like the PIN info dialog.
     */
    private fun showTermsAndCoinditions() {
        TermsAndConditionsDialogFragment.show(childFragmentManager)
    }

    companion object {
        const val zero = 0
    }
}
