package io.mivezo.app.kyc.mobile.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.ErrorSheet
import app.core.IndexedTextWatcher
import app.core.OutcomeClickListener
import app.core.ClickAction
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentKycVerifyMobileNumberBinding
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import app.core.UiState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment for verifying the mobile number.
 *
 * This fragment prompts the user to enter the verification code sent to their mobile number.
 * It interacts with the **SmsSwitchKYCViewModel** to validate the entered code and handles
 * the following actions:
 * - Verify the entered mobile number.
 * - Resend the verification code.
 * - Navigate to the KycAddMobileNumberFragment for editing the mobile number.
 * - Manage user interface updates based on the verification process.
 *
 * It utilizes the **Material Design** components for the UI and handles user input with
 * **TextInputEditText**.
 */
class KycVerifyMobileNumberFragment : BaseFragment<FragmentKycVerifyMobileNumberBinding>() {
    /**
     * The view model is scoped to the activity, so the entered digits and button states are shared
     * with the other fragments in it.
     */
    private val viewModel: SmsSwitchKYCViewModel by activityViewModel()

    /**
     * The name of this screen.
     */
    override val screenName: String
        get() = "KycVerifyMobileNumberScreen"

    /**
     * The method that returns the view binding inflater for this fragment.
     * This is used to inflate the layout for this fragment.
     *
     * @return A lambda function that takes a LayoutInflater, a ViewGroup, and a Boolean flag
     * (indicating whether the view should be attached to the parent `ViewGroup` or not) and returns the
     * inflated view binding object.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> FragmentKycVerifyMobileNumberBinding
        get() = FragmentKycVerifyMobileNumberBinding::inflate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.actionbar.toolbar
        setupToolbar(toolbar, false, getString(R.string.kyc_verify_mobile_number_toolbar))

        // The position in this array is the index passed to `enterDigit`, so the order must match
        // the on-screen order.
        val digits = arrayOf(binding.digit1, binding.digit2, binding.digit3, binding.digit4)

        val afterTextChanged: (Int, Editable?) -> Boolean = { index, editable ->
            onDigitChanged(index, editable.toString(), digits)
            false
        }
        digits.forEachIndexed { index, editText ->
            editText.addTextChangedListener(IndexedTextWatcher(afterTextChanged, index))
        }

        // The button starts disabled, so it cannot be tapped before `isCodeValid` emits its first
        // state.
        binding.verifyMobileNumberButton.isEnabled = false
        // The collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isCodeValid.collect {
                when (it) {
                    ButtonState.Enabled -> binding.verifyMobileNumberButton.isEnabled = true
                    ButtonState.Disabled -> binding.verifyMobileNumberButton.isEnabled = false
                }
            }
        }
        binding.verifyMobileNumberButton.setOnClickListener(
            ClickAction {
                onVerifyMobileNumberClick()
            },
        )

        // This runs on every view creation, so the resend delay restarts whenever this screen's
        // view is rebuilt.
        viewModel.startResendCodeDelay()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isResendEnabled.collect {
                when (it) {
                    ButtonState.Enabled -> binding.resendCodeButton.isEnabled = true
                    ButtonState.Disabled -> binding.resendCodeButton.isEnabled = false
                }
            }
        }
        binding.resendCodeButton.setOnClickListener(
            ClickAction {
                onResendCodeClick()
            },
        )

        binding.editMobileNumberButton.setOnClickListener(
            ClickAction {
                onEditMobileNumberClick()
            },
        )
    }

    /**
     * Handles input changes for the digit fields in the verification process.
     *
     * This function is triggered whenever the text of one of the digit fields changes. It processes
     * the input, handling various cases such as:
     * - Length of 0: Sends an empty digit for the current field to the ViewModel.
     * - Length of 4: Distributes the full input across the fields.
     * - Length greater than 1: Takes the first character and sets it in the field.
     * - Single digit input: Updates the ViewModel and programmatically shifts focus between fields.
     *
     * @param index The index of the field where the input originated.
     * @param s The current text in the field.
     * @param digits An array containing all the digit TextInputEditText fields.
     */
    private fun onDigitChanged(
        index: Int,
        s: String,
        digits: Array<TextInputEditText>,
    ) {
        val digitView = digits[index]

        when (s.length) {
            0 -> {
                viewModel.enterDigit(index, "")
            }

            // A full four-character entry, such as a pasted code, is split one character per
            // field. `s[i]` is only safe because this branch requires the length to equal the four
            // fields.
            4 -> {
                for (i in digits.indices) {
                    val singleDigit = s[i].toString()
                    viewModel.enterDigit(i, singleDigit)
                    digits[i].setText(singleDigit)
                }
            }

            else -> {
                // Lengths 2, 3 and 5 or more keep only the first character. The field is rewritten
                // rather than reported, so the view model never receives a multi-character digit.
                if (s.length > 1) {
                    digits[index].setText(s[0].toString())
                } else {
                    viewModel.enterDigit(index, s)
                    // The field is matched by view id, so this relies on the four digit fields
                    // having distinct ids.
                    when (digitView.id) {
                        digits[0].id -> {
                            // The first field only ever moves focus forward, so `index + 1` stays
                            // in range.
                            if (s.isNotEmpty()) digits[index + 1].requestFocus()
                        }

                        // The last field never moves focus forward, because there is no field
                        // after it to receive it.
                        digits[digits.size - 1].id -> {
                            if (s.isEmpty()) digits[index - 1].requestFocus()
                        }

                        else -> {
                            if (s.isNotEmpty()) {
                                digits[index + 1].requestFocus()
                            } else {
                                digits[index - 1].requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the action when the user opts to edit the mobile number.
     *
     * This function launches a coroutine to cancel the current mobile number validation process
     * and manage state transitions based on the outcome. It updates the UI to reflect ongoing
     * processes, success states, or errors, providing feedback to the user as necessary.
     */
    fun onEditMobileNumberClick() {
        // Unlike the other handlers, this collection is suspended while the view lifecycle is
        // below CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.cancelMobileNumberValidation(false).collect { uiState ->
                when (uiState) {
                    is UiState.Loading -> binding.progressComponent.show()
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_SHORT).show()
                    }

                    is UiState.Success -> {
                        // The progress indicator is left showing on success, because the screen is
                        // replaced straight away.
                        binding.progressComponent.show()
                        navigateTo(KycAddMobileNumberFragment::class.java)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles the verification of the mobile number based on user-entered digits.
     *
     * This function hides the keyboard and initiates the verification process.
     * Depending on the outcome of the verification:
     * - Provides appropriate feedback for errors, such as displaying dialogs or snackbars.
     * - Resets the digit fields and focuses on the first field after an error.
     * - Updates the UI and navigates to the success screen upon successful verification.
     *
     * This function leverages the ViewModel to handle the verification logic and manages UI updates
     * accordingly.
     */
    fun onVerifyMobileNumberClick() {
        hideKeyboard()
        // The array is rebuilt from the binding here, because the one in `onViewCreated` is local
        // to that method.
        val digits = arrayOf(binding.digit1, binding.digit2, binding.digit3, binding.digit4)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.confirmMobileNumberValidation().collect { uiState ->
                when (uiState) {
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        // After a failed verification, all four fields are cleared and focus
                        // returns to the first one, so a new code is typed from the start.
                        digits.forEach {
                            it.setText("")
                        }
                        digits[0].requestFocus()
                        // Only this error code opens the error sheet. Every other action state is
                        // shown as a snackbar, with an action button only when the state carries
                        // one.
                        if (uiState.errorCode == "INCORRECT_KYC_CODE_ERROR_CODE") {
                            val errorSheet =
                                ErrorSheet.Factory.newInstance(
                                    getString(R.string.kyc_verify_mobile_number_code_incorrect_error_title),
                                    getString(R.string.kyc_verify_mobile_number_code_incorrect_error_description),
                                    getString(R.string.kyc_verify_mobile_number_code_incorrect_error_ok_button_text),
                                )
                            errorSheet.show(parentFragmentManager, ErrorSheet::class.java.simpleName)
                        } else {
                            val snackbar = Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_LONG)
                            uiState.actionText?.let { action ->
                                snackbar.setAction(action, OutcomeClickListener(uiState, 2))
                            }
                            snackbar.show()
                        }
                    }

                    is UiState.Loading -> binding.progressComponent.show()
                    is UiState.Success -> {
                        // As with editing the number, the progress indicator stays shown on
                        // success until this screen is replaced.
                        binding.progressComponent.show()
                        navigateTo(KycMobileNumberVerifiedFragment::class.java)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles the action of resending the verification code to the user.
     *
     * This function initiates the process to cancel the current mobile number validation and
     * attempts to resend the verification code. Depending on the outcome:
     * - Displays a snackbar with the message of an action state.
     * - Updates the UI to reflect ongoing, idle, or success states.
     *
     * It also handles UI transitions based on the uiState returned from the ViewModel.
     */
    fun onResendCodeClick() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cancelMobileNumberValidation(true).collect { uiState ->
                when (uiState) {
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_SHORT).show()
                    }

                    is UiState.Loading -> binding.progressComponent.show()
                    is UiState.Success -> binding.progressComponent.hide()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Navigates to the specified Fragment.
     *
     * This function:
     * - Pops the back stack down to its first entry if there are entries.
     * - Hides the keyboard.
     * - Replaces the existing fragment in the container with the new one.
     *
     * @param fragment The class of the Fragment to navigate to.
     */
    private fun navigateTo(fragment: Class<out Fragment>) {
        // The activity's manager is used instead of this fragment's parent, so the replacement
        // targets the activity-level `R.id.container`.
        val fragmentManager = requireActivity().supportFragmentManager
        // If the back stack has entries, this pops back to the first entry's id without the
        // inclusive flag, so that first entry is kept.
        if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, 0)
        hideKeyboard()

        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.container, fragment, null, null)
            .commit()
    }
}
