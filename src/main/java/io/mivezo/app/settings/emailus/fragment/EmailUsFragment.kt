/*
 * Sends a support message. The two text fields report edits through watchers built with this
 * fragment, and the send button goes through ClickDispatcher. The view model answers through two
 * flows: one enables the button, and the other drives the progress indicator, a snackbar or the
 * switch to the sent screen.
 */
package io.mivezo.app.settings.emailus.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.ClickDispatcher
import app.core.EmailUsTextWatcher
import app.core.EmailUsTextWatcher2
import app.core.UiState
import app.core.hide
import app.core.show
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentEmailUsBinding
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.settings.emailus.EmailUsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The email-us form: the user's email and message, sent to support; then EmailUsSentFragment. */
class EmailUsFragment : BaseFragment<FragmentEmailUsBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: EmailUsViewModel by viewModel()

    override val screenName: String = "EmailUsScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailUsBinding =
        FragmentEmailUsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.email_us_toolbar))
        binding.emailEditText.addTextChangedListener(EmailUsTextWatcher(this))
        binding.messageEditText.addTextChangedListener(EmailUsTextWatcher2(this))
        binding.sendButton.setOnClickListener(ClickDispatcher(this, 27))

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // together with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any state other than Enabled disables the button.
            viewModel.buttonState.collect { binding.sendButton.isEnabled = it == ButtonState.Enabled }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sendState.collect { state ->
                when (state) {
                    UiState.Loading -> binding.progressComponent.show()
                    is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        // The replace is not added to the back stack, so Back leaves the sent
                        // screen without returning to the filled form.
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(R.id.container, EmailUsSentFragment::class.java, null)
                            .commit()
                    }
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        // The error's message goes into a long snackbar on the fragment's root.
                        // The fields keep their text, so the user can try again.
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }
}
