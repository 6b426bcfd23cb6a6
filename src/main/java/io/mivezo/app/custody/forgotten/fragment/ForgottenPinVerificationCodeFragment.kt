/*
 * Runs the step of the forgotten-PIN flow where the user enters a six-digit verification code,
 * with the subtitle showing the email held in the activity-scoped ForgottenPinViewModel. Each of
 * the six digit fields reports its text, with its index, to one shared callback, which stores
 * digits in the view model and moves focus between fields. The view model's verifyButtonState
 * decides when the verify button is enabled. Verify and resend each collect a flow from the view
 * model and map its UiState to a progress indicator, an error sheet, a Snackbar or, after a
 * successful verify, a switch to the reset-PIN screen.
 */
package io.mivezo.app.custody.forgotten.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.DispatchingClickListener
import app.core.AnalyticsService
import app.core.IndexedTextWatcher
import app.core.UiState
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentForgottenPinVerificationCodeBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Holds no form state of its own: the entered digits and the email live in the view model, which
 * the fragment reads and writes through setDigit, verifyCode and resendCode.
 */
class ForgottenPinVerificationCodeFragment :
    BaseFragment<FragmentForgottenPinVerificationCodeBinding>() {

    // Shared with the hosting activity
    private val viewModel: ForgottenPinViewModel by activityViewModel()

    private val tracker: AnalyticsService by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgottenPinVerificationCodeBinding =
        FragmentForgottenPinVerificationCodeBinding::inflate
    override val screenName: String = "ForgottenPinVerificationCodeScreen"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionbar.toolbar.setupToolbar(showBackButton = true, title = getString(R.string.login))

        binding.subtitle.text = resources.getString(
            R.string.forgotten_pin_verification_code_subtitle,
            viewModel.formData.value.email?.concatToString()
        )

        // The button stays disabled until verifyButtonState emits Enabled.
        binding.verifyEmailButton.isEnabled = false

        // When the fragment is opened with a retry delay argument, the too-many-requests error
        // sheet appears at once, with that string passed as the sheet's second argument.
        arguments?.getString("TOO_MANY_REQUESTS_SECONDS_TILL_RETRY")
            ?.let {
                ForgottenPinErrorSheet.ArgsFactory.newInstance(
                    "TOO_MANY_REQUESTS_ERROR_CODE",
                    it,
                ).show(
                    parentFragmentManager,
                    ForgottenPinErrorSheet.TAG,
                )
            }

        // Each field's index in this array is the position passed to setDigit, so the order digit1
        // to digit6 must match the order of the code.
        val digits = arrayOf(
            binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5,
            binding.digit6,
        )

        // Receives the field's index and its new text. The branches cover an emptied field, a
        // pasted full code, extra characters and a single typed digit. The lambda always returns
        // false.
        val afterTextChanged: (Int, Editable?) -> Boolean = { position, editable ->
            val digitView = digits[position]
            val str = editable.toString()
            when {
                str.isEmpty() -> {
                    // Clearing a field also clears that position in the view model, so
                    // verifyButtonState can reflect the missing digit.
                    viewModel.setDigit(position, "")
                }

                // A pasted six digit code is spread over all fields
                str.length == 6 -> {
                    // Pasting "123456" into any field writes "1" to field 0, "2" to field 1 and so
                    // on, whatever the position that received the paste. Each setText runs this
                    // callback again for that field with its single character.
                    var idx = 0
                    digits.forEach {
                        val char = str[idx].toString()
                        viewModel.setDigit(idx, char)
                        it.setText(char)
                        idx++
                    }
                }

                str.length > 1 -> {
                    // Keeps only the first character. For example, "47" typed into field 2 becomes
                    // "4". The setText runs the callback again, and the single-character branch
                    // stores the digit.
                    digits[position].setText(str[0].toString())
                }

                else -> {
                    // A single character is stored at this position, then focus moves. Comparing
                    // view ids tells the first field, the last field and the fields in between
                    // apart.
                    viewModel.setDigit(position, str)
                    when (digitView.id) {
                        digits[0].id -> {
                            if (str.isNotEmpty()) {
                                // A digit in the first field moves focus to the second field.
                                digits[position + 1].requestFocus()
                            }
                        }

                        // For the last field, a digit only stores the value, because there is no
                        // next field to move focus to.
                        digits[digits.size - 1].id -> {
                            if (str.isEmpty()) {
                                digits[position - 1].requestFocus()
                            }
                        }

                        else -> {
                            if (str.isNotEmpty()) {
                                // A middle field with a digit moves focus to the next field to its
                                // right.
                                digits[position + 1].requestFocus()
                            } else {
                                digits[position - 1].requestFocus()
                            }
                        }
                    }
                }
            }

            false
        }

        digits.forEachIndexed { index, digit ->
            digit.addTextChangedListener(IndexedTextWatcher(afterTextChanged, index))
        }

        val resendCodeButton = binding.resendCodeButton
        // Each click starts a new collection of resendCode in the view lifecycle scope.
        resendCodeButton.setOnClickListener { bindResendCodeButton(binding) }
        resendCodeButton.paintFlags =
            resendCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // The collection is tied to the view lifecycle and pauses while the view is below STARTED,
        // so the button is not touched while the fragment is not visible.
        viewLifecycleOwner.lifecycleScope
            .launchWhenStarted {
                viewModel.verifyButtonState
                    .collect {
                        // States other than Enabled and Disabled leave the enabled flag as it is.
                        when (it) {
                            ButtonState.Enabled -> binding.verifyEmailButton.isEnabled = true
                            ButtonState.Disabled -> binding.verifyEmailButton.isEnabled = false
                            else -> {}
                        }
                    }
            }

        binding.verifyEmailButton.setOnClickListener(
            { bindVerifyEmailButton(binding) }
        )
    }

    /**
     * Hides the keyboard, then collects verifyCode. Loading shows progress. An ActionState is
     * tracked and then shown, either as the incorrect-code sheet or as a Snackbar. Success leaves
     * this screen for the reset-PIN screen.
     */
    fun bindVerifyEmailButton(binding: FragmentForgottenPinVerificationCodeBinding) {
        hideKeyboard()
        viewLifecycleOwner.lifecycleScope
            .launchWhenCreated {
                viewModel.verifyCode().collect { loginState ->
                    when (loginState) {
                        is UiState.ActionState -> {
                            // Every error state is reported to analytics under RecoverAccount
                            // before any UI reacts to it.
                            tracker.trackError(loginState, Screen.RecoverAccount, null)

                            binding.progressComponent.hide()

                            when (loginState.errorCode) {
                                "INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE" -> {
                                    ForgottenPinErrorSheet.ArgsFactory.newInstance("INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE", null)
                                        .show(
                                            parentFragmentManager,
                                            ForgottenPinErrorSheet.TAG,
                                        )
                                }

                                else -> {
                                    // The Snackbar gets an action only when the state carries an
                                    // actionLabel, and the action runs the state's callback if
                                    // there is one.
                                    Snackbar.make(
                                        this@ForgottenPinVerificationCodeFragment.binding.root,
                                        loginState.message,
                                        Snackbar.LENGTH_LONG
                                    ).apply {
                                        loginState.actionLabel?.let { actionLabel ->
                                            setAction(actionLabel) { loginState.callback?.invoke() }
                                        }
                                    }.show()
                                }
                            }

                            // Error occurred so clear the pins entered and set focus back to the first digit
                            binding.run {
                                // onEach returns the array, so also receives it and can focus
                                // digit1. Clearing each field runs the text callback with empty
                                // text, which resets that digit in the view model too.
                                arrayOf(
                                    digit1,
                                    digit2,
                                    digit3,
                                    digit4,
                                    digit5,
                                    digit6,
                                ).onEach { it.setText("") }
                            }.also {
                                it[0].requestFocus()
                            }
                        }

                        UiState.Loading -> {
                            binding.progressComponent.show()
                        }

                        is UiState.Success -> {
                            binding.progressComponent.show()

                            // Removes this screen from the back stack before the activity's
                            // container is replaced with ForgottenPinResetPinFragment, so going
                            // back does not return to the code entry.
                            parentFragmentManager.popBackStack()
                            requireActivity().supportFragmentManager.commit {
                                setReorderingAllowed(true)
                                replace<ForgottenPinResetPinFragment>(R.id.container)
                            }
                        }

                        else -> {}
                    }
                }
            }
    }

    /**
     * Follows the same state handling as verify, but it does not hide the keyboard, clear the
     * digits or navigate. On success it only hides the progress indicator.
     */
    fun bindResendCodeButton(binding: FragmentForgottenPinVerificationCodeBinding) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.resendCode().collect { loginState ->
                when (loginState) {
                    is UiState.ActionState -> {
                        tracker.trackError(loginState, Screen.RecoverAccount, null)

                        binding.progressComponent.hide()

                        val errorMsg = loginState.errorCode
                        val message = loginState.message

                        when (errorMsg) {
                            "TOO_MANY_REQUESTS_ERROR_CODE" -> {
                                // For resend, the state's message is passed as the sheet's second
                                // argument, the same slot the retry delay uses on view creation.
                                ForgottenPinErrorSheet.ArgsFactory.newInstance("TOO_MANY_REQUESTS_ERROR_CODE", message)
                                    .show(
                                        parentFragmentManager,
                                        ForgottenPinErrorSheet.TAG,
                                    )
                            }

                            "invalid_request" -> {
                                // No message is shown for an invalid request
                            }

                            else -> {
                                // This Snackbar handles any error code other than
                                // too-many-requests and invalid_request, and adds an action in the
                                // same way as verify.
                                Snackbar.make(
                                    this@ForgottenPinVerificationCodeFragment.binding.root,
                                    message,
                                    Snackbar.LENGTH_LONG
                                ).apply {
                                    loginState.actionLabel?.let { actionLabel ->
                                        setAction(actionLabel) { loginState.callback?.invoke() }
                                    }
                                }.show()
                            }
                        }
                    }

                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }

                    is UiState.Success -> {
                        binding.progressComponent.hide()
                    }

                    else -> {}
                }
            }
        }
    }
}
