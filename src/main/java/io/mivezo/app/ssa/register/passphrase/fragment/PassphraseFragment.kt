/*
 * Runs a passphrase-entry screen. The two text fields push their contents as char arrays into
 * PassphraseViewModel, which is built around the activity-scoped ExpertUserRegisterViewModel. The
 * fragment collects four flows back from that view model to show field errors, tick the
 * requirement rows and switch the confirm field and the create button on or off. Both controls
 * start disabled, and only a Pending or Enabled emission turns them on, so the UI never runs ahead
 * of validation.
 */
package io.mivezo.app.ssa.register.passphrase.fragment

import android.os.Bundle
import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import app.core.AnalyticsService
import app.core.ClickAction
import app.core.FragmentClickListener
import app.core.InfoBottomSheet
import app.core.LoadResult2.Failure
import app.core.LoadResult2.Pending
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentAccountPassphraseBinding
import io.mivezo.app.ssa.ExpertUserActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import io.mivezo.app.core.extensions.hideKeyboard

class PassphraseFragment : BaseFragment<FragmentAccountPassphraseBinding>() {

    private val activityViewModel: ExpertUserRegisterViewModel by activityViewModel()
    /**
     * The activity-scoped register view model is passed as a creation parameter, so the delegate
     * resolves it first, on first access of passphraseViewModel.
     */
    val passphraseViewModel: PassphraseViewModel by viewModel { parametersOf(activityViewModel) }

    private val tracker: AnalyticsService by inject()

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

            // launchWhenStarted pauses collection while the view is below STARTED. A Failure shows
            // its message and disables and unfocuses the confirm field, so the repeat can't be
            // typed while the passphrase is rejected. Pending clears the error and re-enables the
            // field.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.passphraseState().collect { result ->
                    when (result) {
                        is Failure -> {
                            tracker.trackError(result, Screen.CreationSSAPassphrase)
                            passphraseInputLayout.error = result.message
                            confirmInputEditText.apply {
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

            // Plain launch keeps collecting even while the view is stopped. Each emission repaints
            // all five rows, so a requirement that stops holding goes back to grey.
            viewLifecycleOwner.lifecycleScope.launch {
                passphraseViewModel.requirementsFlow.collect { state ->
                    if (state.hasUppercase) markRequirementMet(uppercaseCheck) else markRequirementUnmet(uppercaseCheck)
                    if (state.hasMinLength) markRequirementMet(minCharactersCheck) else markRequirementUnmet(minCharactersCheck)
                    if (state.hasLowercase) markRequirementMet(lowercaseCheck) else markRequirementUnmet(lowercaseCheck)
                    if (state.hasDigit) markRequirementMet(numberCheck) else markRequirementUnmet(numberCheck)
                    if (state.hasSpecial) markRequirementMet(specialCharacterCheck) else markRequirementUnmet(specialCharacterCheck)
                }
            }

            // Disabled before any passphraseState emission arrives; only a Pending result enables
            // it.
            confirmInputEditText.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.repeatPassphraseState().collect {
                   when(it){
                       is Failure -> {
                           tracker.trackError(it, Screen.CreationSSAPassphrase)
                           confirmInputLayout.error = it.message
                       }
                       Pending -> {confirmInputLayout.error = ""}
                   }
                }
            }

            // Stays disabled until buttonState emits Enabled, so the create action can't fire on
            // an initial empty form.
            createSelfSovereignAccountButton.isEnabled = false
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                passphraseViewModel.buttonState().collect { it ->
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

            moreInfo.setOnClickListener(ClickAction {
                InfoBottomSheet.Factory.newInstance(getString(R.string.account_passphrase_more_info_title), getString(R.string.account_passphrase_more_info_description))
                    .show(parentFragmentManager, null)
            })
            accessYourAccountButton.setOnClickListener(ClickAction { ExpertUserActivity.start(requireContext(), true, false) })

            passphraseInputEditText.doAfterTextChanged {
                // Every edit replaces the flow value with a fresh array copied straight from the
                // Editable, so the text is handed over without building a String.
                passphraseViewModel.passphraseFlow.value = it.toChars()
            }

            // The lambda returns requestFocus's result, so the editor action counts as handled
            // only when focus actually moved to the confirm field.
            passphraseInputEditText.setOnEditorActionListener { _, _, _ ->
                confirmInputEditText.requestFocus()
            }

            confirmInputEditText.run {
                // Always returns true, so the action is consumed. If the button is disabled, only
                // the keyboard hides and nothing is submitted.
                setOnEditorActionListener { _, _, _ ->
                    hideKeyboard()
                    if (createSelfSovereignAccountButton.isEnabled) createSelfSovereignAccountButton.performClick()
                    true
                }
                doAfterTextChanged {
                    passphraseViewModel.repeatedPassphraseFlow.value = it.toChars()
                }
            }

            // The create button's click goes through FragmentClickListener with this fragment and
            // the value 1, not through a lambda here.
            createSelfSovereignAccountButton.setOnClickListener(FragmentClickListener(this@PassphraseFragment, 1))

        }
    }

    /**
     * A null Editable gives an empty array. For example, "abc" gives a new array of length 3
     * filled by getChars from 0 to 3.
     */
    private fun Editable?.toChars(): CharArray =
        this?.let { CharArray(it.length).also { chars -> it.getChars(0, it.length, chars, 0) } } ?: CharArray(0)

    private fun markRequirementUnmet(txt: TextView) {
        // Only the start slot gets a drawable; 0 leaves top, end and bottom empty.
        txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_check_password_grey,  // START
            0,                                   // TOP
            0,                                   // END
            0                                    // BOTTOM
        )
        // The grey standard colour marks the row as unmet.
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
        // Passing true resolves references, so typedValue.data holds the final colour value that
        // setTextColor needs.
        txt.context.theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
        txt.setTextColor(typedValue.data)
    }
}
