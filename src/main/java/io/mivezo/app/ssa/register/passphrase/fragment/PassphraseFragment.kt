package io.mivezo.app.ssa.register.passphrase.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import io.ktor.http.b
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentAccountPassphraseBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import util.ValidationResult.Failure
import util.ValidationResult.Pending
import io.mivezo.app.core.extensions.hideKeyboard
import util.onClick
import util.validate

class PassphraseFragment : BaseFragment<FragmentAccountPassphraseBinding>() {

    private val activityViewModel: ExpertUserRegisterViewModel by activityViewModel()
    /**
     * The passphrase view model is built with the activity-scoped registration view model, so both
     * work on the same registration state.
     */
    private val passphraseViewModel: PassphraseViewModel by viewModel { parametersOf(activityViewModel) }

    override val screenName: String = "SSARegisterPassphraseScreen"
    override val bindingInflater = FragmentAccountPassphraseBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            actionbar.toolbar.apply {
                setupToolbar(this, true,
                    getString(R.string.self_sovereign_account_toolbar))
                applyStatusBarColor(requireContext().getColor(R.color.wm_background_background))
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.passwordInputErrorEvent.collect { result ->
                    when (result) {
                        is Failure -> {
                            tracker.trackError(result, Screen.CreationSSAPassphrase)
                            confirmInputEditText.apply {
                                // A rejected passphrase locks the confirmation field and drops its
                                // focus, so nothing can be typed there until the passphrase
                                // returns to Pending.
                                isEnabled = false
                                clearFocus()
                            }
                        }
                        Pending -> {
                            passphraseInputLayout.error = ""
                            confirmInputEditText.isEnabled = true
                        }
                    }
                }
            }

            // Unlike the other collectors, this one uses launch rather than launchWhenStarted, so
            // the requirement list keeps updating for the whole view lifecycle, not only while
            // started.
            viewLifecycleOwner.lifecycleScope.launch {
                passphraseViewModel.requirementsFlow.collect { state ->
                    if (state.hasUppercase) markRequirementMet(uppercaseCheck) else markRequirementUnmet(uppercaseCheck)
                    if (state.hasMinCharacters) markRequirementMet(minCharactersCheck) else markRequirementUnmet(minCharactersCheck)
                    if (state.hasLowercase) markRequirementMet(lowercaseCheck) else markRequirementUnmet(lowercaseCheck)
                    if (state.hasNumber) markRequirementMet(numberCheck) else markRequirementUnmet(numberCheck)
                    if (state.hasSpecialCharacter) markRequirementMet(specialCharacterCheck) else markRequirementUnmet(specialCharacterCheck)
                }
            }

            // The confirmation field starts disabled and is only enabled by a Pending result from
            // passwordInputErrorEvent.
            confirmInputEditText.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.repeatPassphraseState.collect {
                   when(it){
                       is Failure -> {
                           tracker.trackError(it, Screen.CreationSSAPassphrase)
                           confirmInputLayout.error = it.message
                       }
                       Pending -> {confirmInputLayout.error = ""}
                   }
                }
            }

            // The button starts disabled until buttonState emits Enabled.
            createSelfSovereignAccountButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.buttonState.collect { it ->
                    when(it) {
                        ButtonState.Enabled -> {
                            createSelfSovereignAccountButton.isEnabled = true
                        }
                        ButtonState.Disabled -> {
                            createSelfSovereignAccountButton.isEnabled = false
                        }
                    }
                }
            }

            moreInfo.onClick { openMessageDialog(getString(R.string.account_passphrase_more_info_title)) }
            accessYourAccountButton.onClick { accessClickAccount() }

            passphraseInputEditText.doAfterTextChanged {
                // Every edit pushes the converted text into passphraseFlow, which drives the
                // requirement and error state.
                passphraseViewModel.passphraseFlow.value = b.y(it)
            }

            // The result of requestFocus is returned as the handled flag for the action.
            passphraseInputEditText.setOnEditorActionListener { _, _, _ ->
                confirmInputEditText.requestFocus()
            }

            confirmInputEditText.run {
                setOnEditorActionListener { _, _, _ ->
                    createSelfSovereignAccountButton.hideKeyboard()
                    // The keyboard action applies the same gate as the button, so account creation
                    // is only triggered while the button is enabled. Returning true marks the
                    // action as handled.
                    if (createSelfSovereignAccountButton.isEnabled) passphraseViewModel.createAccount()
                    true
                }
                doAfterTextChanged {
                    passphraseViewModel.repeatedPassphraseFlow.value = b.y(it)
                }
                validate { createSelfSovereignAccountButton.hideKeyboard() }
            }

            createSelfSovereignAccountButton.onClick {
                passphraseViewModel.createAccount()
            }

        }
    }

    /**
     * Sets only the start icon and clears the other three, so an icon left from an earlier state
     * is removed.
     */
    private fun markRequirementUnmet(txt: TextView) {
        txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_check_password_grey,  // START
            0,                                   // TOP
            0,                                   // END
            0                                    // BOTTOM
        )
        txt.setTextColor(txt.context.getColor(R.color.wm_greys_greys_standard))
    }

    private fun markRequirementMet(txt: TextView) {
        txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_check_password_green,  // START
            0,                                   // TOP
            0,                                   // END
            0                                    // BOTTOM
        )
        val typedValue = TypedValue()
        // Resolves the theme's colorOnSurface with references followed, so typedValue.data holds a
        // final colour value.
        txt.context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        txt.setTextColor(typedValue.data)
    }
}
