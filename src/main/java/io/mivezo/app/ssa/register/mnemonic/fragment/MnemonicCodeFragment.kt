/*
 * Base screen that shows a list of mnemonic words with a title, a description and a confirm
 * button. Subclasses supply the text, the adapter, the view model and where to go next. Tapping
 * the button calls viewModel.submit(). The view model's uiState flow then drives the UI. Success
 * keeps the progress indicator showing and calls navigateNext(). An action state hides progress,
 * logs the state to analytics and shows a snackbar.
 */
package io.mivezo.app.ssa.register.mnemonic.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.AnalyticsService
import app.core.ClickAction
import app.core.UiState
import app.core.WordListAdapter
import app.core.WordPickerViewModel
import io.mivezo.app.databinding.FragmentMnemonicCodeBinding
import io.mivezo.common.app.analytics.Screen
import org.koin.android.ext.android.inject

abstract class MnemonicCodeFragment : BaseFragment<FragmentMnemonicCodeBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMnemonicCodeBinding =
        FragmentMnemonicCodeBinding::inflate

    protected val tracker: AnalyticsService by inject()

    abstract fun navigateNext()
    abstract fun createAdapter(savedInstanceState: Bundle?): WordListAdapter
    abstract val titleText: String
    abstract val buttonText: String
    abstract val viewModel: WordPickerViewModel


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the binding into a local so the click setup and the collector lambda below all
        // use the same instance.
        val binding = binding

        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.create_a_self_sovereign))

        binding.title.text = titleText
        val styledDescription =
            Html.fromHtml(getString(R.string.self_sovereign_account_your_24_seed_words_description))
        binding.description.text = styledDescription

        binding.recyclerView.apply {
            this.setHasFixedSize(true)
            // A new adapter is built on every view creation, and the saved state is passed through
            // so a subclass can restore from it.
            this.adapter = createAdapter(savedInstanceState)
        }

        binding.confirmButton.apply {
            text = buttonText
            setOnClickListener(
                ClickAction { viewModel.submit() }
            )
        }
        // Collection runs only while the view lifecycle is at least STARTED, and it stops when the
        // view is destroyed, so events never reach a detached binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { uiState ->
                when (uiState) {
                    UiState.Idle -> {
                        binding.progressComponent.hide()
                    }
                    is UiState.Success -> {
                        // Progress stays visible while navigating away. Idle and action states hide it.
                        binding.progressComponent.show()
                        navigateNext()
                    }
                    is UiState.ActionState -> {
                        // The state is logged before the UI reacts, so every action state shown is
                        // also tracked.
                        tracker.trackEvent(uiState, Screen.LoginSSA, null)
                        // Progress is hidden when the snackbar is shown.
                        binding.progressComponent.hide()
                        val snackbar = Snackbar.make(
                            view,
                            uiState.message,
                            Snackbar.LENGTH_LONG
                        )
                        // The snackbar gets an action button only when actionText is non-null; if
                        // callback is null, tapping the button does nothing.
                        uiState.actionText?.let {
                            snackbar.setAction(it) { uiState.callback?.invoke() }
                        }
                        snackbar.show()
                    }
                    else -> Unit
                }
            }
        }
    }
}
