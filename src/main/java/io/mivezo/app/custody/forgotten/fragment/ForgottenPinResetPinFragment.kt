/*
 * Runs the screen where a user picks a new PIN after forgetting the old one. The fragment shares
 * an activity-scoped ForgottenPinViewModel and attaches text watchers that get this fragment to
 * both PIN fields. Three state flows are collected while the view is started: one sets the PIN
 * error and locks the repeat field, one sets the repeat error, and one toggles the submit button.
 * A debounced click then collects the outcome flow, which shows progress, finishes the activity on
 * success, or logs and shows an error snackbar.
 */
package io.mivezo.app.custody.forgotten.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import common.DebouncedClickListener
import common.ForgottenPinTextWatcher
import app.core.AnalyticsService
import app.core.OutcomeClickListener
import app.core.PinResetTextWatcher
import app.core.UiState
import app.core.LoadResult2 as ValidationResult
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentForgottenPinResetPinBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ForgottenPinResetPinFragment : BaseFragment<FragmentForgottenPinResetPinBinding>() {

    override val screenName: String = "ForgottenPinResetPinScreen"

    /**
     * Koin's activityViewModel returns the instance held by the host activity, so PIN state set on
     * earlier forgotten-PIN screens in the same activity is visible here.
     */
    val viewModel: ForgottenPinViewModel by activityViewModel()

    val tracker: AnalyticsService by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgottenPinResetPinBinding =
        FragmentForgottenPinResetPinBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setupToolbar(actionbar.toolbar, false, getString(R.string.recover_account))
            // Starts disabled so nothing can be submitted before the button-state flow emits
            // Enabled.
            resetPinAndLoginButton.isEnabled = false
            pinEditText.addTextChangedListener(
                ForgottenPinTextWatcher(this@ForgottenPinResetPinFragment)
            )
            repeatPinEditText.addTextChangedListener(
                PinResetTextWatcher(this@ForgottenPinResetPinFragment)
            )

            // The repeat field only becomes editable once the new PIN is valid
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // A Failure sets the message on the PIN layout and locks the repeat field, so a
                // second PIN cannot be typed against an invalid first one.
                viewModel.resetPinState.collect {
                    when (it) {
                        is ValidationResult.Failure -> {
                            pinInputLayout.error = it.message
                            repeatPinEditText.isEnabled = false
                        }

                        // Pending swaps the error text and unlocks the repeat field.
                        ValidationResult.Pending -> {
                            pinInputLayout.error = ""
                            repeatPinEditText.isEnabled = true
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Only the repeat field's error changes here; its enabled state is left to the
                // new-PIN flow above.
                viewModel.repeatPinState.collect {
                    when (it) {
                        is ValidationResult.Failure -> {
                            repeatPinInputLayout.error = it.message
                        }

                        ValidationResult.Pending -> {
                            repeatPinInputLayout.error = ""
                        }
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Enabling the button depends only on this flow, not on the two error flows.
                viewModel.buttonState.collect {
                    when (it) {
                        ButtonState.Enabled -> {
                            resetPinAndLoginButton.isEnabled = true
                        }

                        ButtonState.Disabled -> {
                            resetPinAndLoginButton.isEnabled = false
                        }
                    }
                }
            }

            // The debounced listener keeps a burst of taps from calling launchResetPinAndLogin
            // repeatedly.
            resetPinAndLoginButton.setOnClickListener(DebouncedClickListener {
                launchResetPinAndLogin(this@ForgottenPinResetPinFragment, binding)
            })
        }
    }

    companion object {
        @JvmStatic fun launchResetPinAndLogin(
            fragment: ForgottenPinResetPinFragment,
            binding: FragmentForgottenPinResetPinBinding
        ) {
            // The collector is tied to the view lifecycle, so it stops when the view is destroyed
            // and results are never applied to a detached binding.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                fragment.viewModel.outcome.collect { uiState ->
                    when (uiState) {
                        // Loading only shows the spinner; each later branch that is handled hides
                        // it again.
                        UiState.Loading -> {
                            binding.progressComponent.show()
                        }

                        is UiState.Success -> {
                            binding.progressComponent.hide()
                            // Finishing the activity closes the whole recovery flow; the safe call
                            // skips this if the fragment is no longer attached.
                            fragment.activity?.finish()
                        }

                        is UiState.ActionState -> {
                            // The failure is reported against Screen.RecoverAccount before
                            // anything is shown.
                            fragment.tracker.trackError(uiState, Screen.RecoverAccount, null)
                            binding.progressComponent.hide()
                            val snackBar = Snackbar.make(
                                fragment.binding.root,
                                uiState.message,
                                Snackbar.LENGTH_LONG
                            )
                            // The snackbar gets an action only when the state carries a label;
                            // otherwise it only shows the message.
                            uiState.actionLabel?.let {
                                snackBar.setAction(
                                    it,
                                    OutcomeClickListener(uiState, 0)
                                )
                            }
                            snackBar.show()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
