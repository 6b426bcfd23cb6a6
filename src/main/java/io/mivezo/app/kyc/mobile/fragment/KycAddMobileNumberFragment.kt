/*
 * Runs the mobile-number step of KYC, using a view model shared across the activity. Each edit
 * goes through MobileNumberTextWatcher to the view model, whose phoneNumberValidation results set
 * the field error and enable or disable the validate button. A click collects
 * initiateMobileNumberValidation(). On Success it clears the whole back stack and replaces the
 * container with KycVerifyMobileNumberFragment.
 */
package io.mivezo.app.kyc.mobile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.ClickListener
import app.core.ClickAction
import app.core.LoadResult2
import app.core.UiState
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentKycAddMobileNumberBinding
import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class KycAddMobileNumberFragment :
        BaseFragment<FragmentKycAddMobileNumberBinding>() {

    companion object {
        /**
         * Back-stack threshold: popping happens only when more than zero entries exist.
         */
        private const val defaultIndex = 0
    }
    /**
     * Activity-scoped, so the same instance and its state carry over to the next fragment in this
     * activity.
     */
    private val viewModel: SmsSwitchKYCViewModel by activityViewModel()
    override val screenName: String = "KycAddMobileNumberScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentKycAddMobileNumberBinding =
        FragmentKycAddMobileNumberBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
                toolbar = binding.actionbar.toolbar,
                showBackButton = true,
                title = getString(R.string.kyc_add_mobile_number_toolbar)
        )

        // Runs on every view creation, including when this screen is shown again.
        viewModel.currentKycProcess.onExit()

        // The Material prefix is drawn beside the field, not stored in its text, so the watcher
        // sees only the typed digits.
        binding.mobileNumberInputLayout.prefixText = "+92"

        // Tied to the view lifecycle, so collection stops when the view is destroyed and pauses
        // while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.phoneNumberValidation
                .collect { loadResult ->
                    when (loadResult) {
                        is LoadResult2.Failure -> {
                                // A failure shows its message and blocks submission, while Pending
                                // clears the error and allows it. Other results leave the UI
                                // unchanged.
                                binding.mobileNumberInputLayout.error = loadResult.message
                                binding.validateNumberButton.isEnabled = false
                        }
                        LoadResult2.Pending -> {
                                binding.mobileNumberInputLayout.error = ""
                                binding.validateNumberButton.isEnabled = true
                        }
                        else -> Unit
                    }
                }
        }

        binding.mobileNumberEditText.addTextChangedListener(
            MobileNumberTextWatcher(viewModel)
        )

        // Disabled until the validation flow emits Pending.
        binding.validateNumberButton.isEnabled = false
        binding.validateNumberButton.setOnClickListener(ClickAction {
            launchValidation()
        })
    }

    fun launchValidation() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.initiateMobileNumberValidation().collect { uiState ->
                when(uiState) {
                    // Idle and outcome messages both end the progress display. Only outcomes also
                    // show a snackbar.
                    UiState.Idle -> binding.progressComponent.hide()
                    is UiState.OutcomeStateAction -> {
                        binding.progressComponent.hide()
                        Snackbar.make(
                            binding.root,
                            uiState.message,
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    is UiState.Success -> {
                        binding.progressComponent.show()

                        val fragmentManager =
                        requireActivity().supportFragmentManager

                        // clear the whole back stack
                        if (!(fragmentManager.backStackEntryCount <= defaultIndex)) {
                            // Popping the first entry inclusively removes it and every entry above
                            // it, so a count of 3 drops to 0.
                            fragmentManager.popBackStack(
                                fragmentManager.getBackStackEntryAt(0).id,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                            )
                        }

                        val transaction = fragmentManager.beginTransaction()

                        // The keyboard is hidden before this view is replaced.
                        hideKeyboard()

                        transaction.setReorderingAllowed(true)
                        // No addToBackStack call, so this replacement adds no back-stack entry.
                        transaction.replace(R.id.container, KycVerifyMobileNumberFragment::class.java,
                            null)
                        transaction.commit()
                    }
                    else -> Unit
                }
            }
        }
    }
}
