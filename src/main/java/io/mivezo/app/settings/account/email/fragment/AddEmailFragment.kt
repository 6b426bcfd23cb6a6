/*
 * Shows a screen where the user enters an email address and submits it through EmailViewModel. The
 * view model's emailValidation flow drives the field's error text and whether the add button is
 * enabled, and validation failures are reported to the analytics tracker. Tapping the button
 * collects setEmail(), showing progress while loading, a snackbar for an action state, and popping
 * back on success. onViewCreated sets up the toolbar, disables the button, then calls bindEmail.
 */
package io.mivezo.app.settings.account.email.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentAddEmailBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.profile.viewmodel.EmailViewModel
import app.core.AnalyticsService
import app.core.ClickAction
import core.EmailTextWatcher
import app.core.LoadResult2 as LoadResult
import app.core.UiState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddEmailFragment : BaseFragment<FragmentAddEmailBinding>() {

    /**
     * Koin resolves this view model lazily, scoped to this fragment; both the validation stream
     * and the save call go through it.
     */
    val viewModel: EmailViewModel by viewModel()

    private val tracker: AnalyticsService by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddEmailBinding =
        FragmentAddEmailBinding::inflate

    private fun bindEmail() {
        with(binding) {
            // Collection runs only while the view is at least started and ends when the view
            // lifecycle is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.emailValidation.collect {
                    // States other than Failure and Pending leave the error text and button
                    // unchanged.
                    when(it) {
                        is LoadResult.Failure -> {
                            tracker.trackFailure(it, Screen.SetEmailSettings)
                            emailInputLayout.error = it.message
                            addButton.isEnabled = false
                        }
                        LoadResult.Pending -> {
                            emailInputLayout.error = ""
                            addButton.isEnabled = true
                        }
                    }
                }
            }
            emailEditText.addTextChangedListener(EmailTextWatcher(this@AddEmailFragment))
            addButton.setOnClickListener(ClickAction {
                // Each click starts its own collection of setEmail() in the view's lifecycle
                // scope, which is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.setEmail().collect { uiState ->
                        when(uiState){
                            is UiState.ActionState -> {
                                tracker.trackEvent(uiState, Screen.SetEmailSettings, null)
                                progressComponent.hide()
                                Snackbar.make(root, uiState.message, Snackbar.LENGTH_SHORT).show()
                            }
                            UiState.Loading -> progressComponent.show()
                            is UiState.Success -> {
                                progressComponent.hide()
                                // On Success the fragment removes itself by popping the parent
                                // back stack.
                                parentFragmentManager.popBackStack()
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.your_details_add_email_toolbar))
        // The button starts disabled and becomes enabled only when validation emits Pending.
        binding.addButton.isEnabled = false
        bindEmail()
    }
}
