/*
 * Collects a user's first and last name, copies each edit into a view model shared with the
 * hosting activity, and reflects that model's validation results back onto the form. Text watchers
 * write into firstName and lastName. Three coroutines tied to the view lifecycle collect
 * firstNameState, lastNameState and buttonState. They set field errors and enable or disable the
 * next button. Because the view model is activity-scoped, values entered here persist when this
 * fragment's view is recreated.
 */
package io.mivezo.app.custody.name.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.custody.fullname.viewmodel.FullNameViewModel
import app.core.ClickAction
import app.core.ClickListener
import app.core.AnalyticsService
import app.core.IndexedTextWatcher
import app.core.FullNameBinding
import app.core.LoadResult2 as LoadResult
import app.core.hideKeyboardWhenDoneClicked
import app.core.triggerClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class FullNameFragment : BaseFragment<FullNameBinding>() {

    val viewModel: FullNameViewModel by activityViewModel()
    private val tracker: AnalyticsService by inject()

    override val screenName: String get() = "EnterNameScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FullNameBinding =
        FullNameBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            toolbar    = binding.actionbar.toolbar,
            showBackButton = true,
            title      = getString(R.string.create_account)
        )
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_background))
        // The button starts disabled and only becomes usable once buttonState emits Enabled.
        binding.nextButton.isEnabled = false
        // Each edit copies the field's current text into firstName; a null Editable is stored as
        // null rather than an empty string.
        binding.firstNameEditText.addTextChangedListener(IndexedTextWatcher({ _, text -> viewModel.firstName.value = text?.toString(); true }, 0))
        binding.lastNameEditText.addTextChangedListener(IndexedTextWatcher({ _, text -> viewModel.lastName.value = text?.toString(); true }, 1))
        // Pressing done on the last field behaves like tapping next, so the form can be submitted
        // from the keyboard.
        binding.lastNameEditText.hideKeyboardWhenDoneClicked {
            binding.nextButton.triggerClick()
        }

        // launchWhenStarted pauses collection while the view is below STARTED and the scope ends
        // with the view, so binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                firstNameState
                    .collect { state ->
                        when (state) {
                            is LoadResult.Failure -> {
                                // A failure is logged to analytics, shown under the field and
                                // disables next, even if buttonState last emitted Enabled; only a
                                // later Enabled turns it back on.
                                tracker.trackError(state, Screen.NameRegistration)
                                binding.run {
                                    firstNameInputLayout.error = state.message
                                    nextButton.isEnabled = false
                                }                            }
                            // Pending clears an earlier error message; other states leave the
                            // field unchanged.
                            LoadResult.Pending -> binding.firstNameInputLayout.error = ""
                            else -> {}
                        }
                    }
            }
        }

        // Same handling as the first-name collector, applied to the last-name field.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                lastNameState
                    .collect { state ->
                        when (state) {
                            is LoadResult.Failure -> {
                                tracker.trackError(state, Screen.NameRegistration)
                                binding.run {
                                    lastNameInputLayout.error = state.message
                                    nextButton.isEnabled = false
                                }                            }
                            LoadResult.Pending -> binding.lastNameInputLayout.error = ""
                            else -> {}
                        }
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            with(viewModel) {
                buttonState.collect { state ->
                    when (state) {
                        // States other than Enabled and Disabled leave the button as it is.
                        ButtonState.Enabled -> binding.nextButton.isEnabled = true
                        ButtonState.Disabled -> binding.nextButton.isEnabled = false
                        else -> {}
                    }
                }
            }
        }

        binding.nextButton.setOnClickListener(ClickAction(ClickListener(this, 10)))
    }
}
