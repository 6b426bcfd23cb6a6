/*
 * Collects an email address for the forgotten-PIN flow and starts account recovery with it. When
 * the view is created, the app language is written into the activity-scoped ForgottenPinViewModel
 * form data. Typed text is then pushed into emailFlow, and emailStateFlow results set the field
 * error and enable or disable the button. A click copies the email into the form data and collects
 * recoverAccountFlow, which shows progress while loading and, if shouldShowVerification is set,
 * replaces the container with ForgottenPinVerificationCodeFragment.
 */
package io.mivezo.app.custody.forgotten.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.ClickAction
import app.core.StateClickListener
import app.core.LoadResult2 as LoadResult
import app.core.AnalyticsService
import app.core.UiState
import androidx.fragment.app.commit
import io.mivezo.app.core.extensions.hideKeyboard
import shared.appLanguage
import io.mivezo.app.databinding.FragmentForgottenPinEnterEmailBinding
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.custody.model.copy
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ForgottenPinEnterEmailFragment : BaseFragment<FragmentForgottenPinEnterEmailBinding>() {

    /**
     * Scoped to the activity, so the same instance and its formData outlive this fragment being
     * replaced in the container.
     */
    private val viewModel: ForgottenPinViewModel by activityViewModel()

    private val tracker: AnalyticsService by inject()

    override val screenName: String = "ForgottenPinEnterEmailScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgottenPinEnterEmailBinding =
        FragmentForgottenPinEnterEmailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set local
        val localLanguage = appLanguage.code
        // The form data and its stateStore copy are updated together under one key, and the click
        // handler writes that same key again.
        viewModel.formData.update {
            it.copy(language = localLanguage).also { data -> viewModel.stateStore["forgotten_pin_data"] = data }
        }

        binding.actionbar.toolbar.setupToolbar(true, getString(R.string.login))
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_background))


        val clickAction = ClickAction { onRecoverAccountClicked(binding) }

        binding.apply {
            // The button starts disabled until emailStateFlow emits Pending, and Failure disables
            // it again. Any other state leaves both the button and the error unchanged.
            recoverAccountButton.isEnabled = false
            // Collection is suspended whenever the view is not resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.emailStateFlow.collect {
                    if (it is LoadResult.Failure) {
                        emailInputLayout.error = it.message
                        recoverAccountButton.isEnabled = false
                    } else if (it == LoadResult.Pending) {
                        emailInputLayout.error = ""
                        recoverAccountButton.isEnabled = true
                    }
                }
            }
            emailEditText.addTextChangedListener {
                viewModel.emailFlow.value = it?.toString()?.trim()?.toCharArray()
            }
            recoverAccountButton.setOnClickListener(clickAction)
        }
    }

    private fun onRecoverAccountClicked(binding: FragmentForgottenPinEnterEmailBinding) {
        hideKeyboard()
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The value is read when the click runs, so the email saved is whatever the last text
            // change pushed.
            val email = viewModel.emailFlow.value
            viewModel.formData.update {
                it.copy(email = email).also { data -> viewModel.stateStore["forgotten_pin_data"] = data }
            }
            viewModel.recoverAccountFlow().collect {
                when (it) {
                    is UiState.ActionState -> {
                        tracker.trackEvent(it, Screen.RecoverAccount, null)
                        binding.progressComponent.hide()
                        // A non-blank errorCode goes to the verification screen only when
                        // shouldShowVerification is true, and the message is passed under the
                        // retry-seconds key. If that flag is false, nothing is shown.
                        if (!it.errorCode.isNullOrBlank()) {
                            if (viewModel.shouldShowVerification) {
                                val bundle = bundleOf("TOO_MANY_REQUESTS_SECONDS_TILL_RETRY" to it.message)
                                requireActivity().supportFragmentManager.commit {
                                    setReorderingAllowed(true)
                                    replace(R.id.container, ForgottenPinVerificationCodeFragment::class.java, bundle, null)
                                }
                            }
                        } else {
                            // A null or blank errorCode shows the message in a long Snackbar. The
                            // Snackbar gets an action only when actionText is non-null, and
                            // tapping it runs callback if one is set.
                            Snackbar.make(this@ForgottenPinEnterEmailFragment.binding.root, it.message, Snackbar.LENGTH_LONG).apply {
                                val retry = it.callback
                                it.actionText?.let { action -> setAction(action) { retry?.invoke() } }
                            }.show()
                        }
                    }
                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }
                    is UiState.Success -> {
                        binding.progressComponent.hide()
                        if (viewModel.shouldShowVerification) {
                            // On Success the screen is replaced without arguments. If
                            // shouldShowVerification is false, only the progress indicator is
                            // hidden.
                            requireActivity().supportFragmentManager.commit {
                                setReorderingAllowed(true)
                                replace(R.id.container, ForgottenPinVerificationCodeFragment::class.java, null, null)
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
