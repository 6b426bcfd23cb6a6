/*
 * Builds one labeled text field at runtime for each word input of the view model. Each field
 * streams its text into its input as a char array, and each field's error state follows its own
 * word-state flow. The confirm button follows the view model's button state, and its taps go
 * through ClickHandler2. The events flow then shows progress, shows an error snackbar, or opens
 * MainActivity on success.
 */
package io.mivezo.app.ssa.recover.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.core.ClickHandler2
import app.core.UiState
import app.core.hide
import app.core.show
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentExpertUserMnemonicRecoverBinding
import io.mivezo.app.home.MainActivity
import io.mivezo.presentation.base.model.ButtonState
import io.mivezo.presentation.expert.recover.mnemonic.viewmodel.ExpertUserMnemonicRecoverViewModel
import io.mivezo.presentation.expert.recover.model.WordState
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Second step of the self-custody recovery: the 24 words of the mnemonic, each in its own field.
 * Confirming restores the account with the passphrase of the first step and opens home.
 */
class ExpertUserMnemonicRecoverFragment : BaseFragment<FragmentExpertUserMnemonicRecoverBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val activityViewModel: ExpertUserRecoverViewModel by activityViewModel()
    /**
     * Declared after activityViewModel because its factory passes that activity-scoped model in.
     * That model is shared by every fragment of the activity and outlives this fragment.
     */
    val viewModel: ExpertUserMnemonicRecoverViewModel by viewModel { parametersOf(activityViewModel) }

    override val screenName: String = "SSALoginMnemonicScreen"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentExpertUserMnemonicRecoverBinding =
        FragmentExpertUserMnemonicRecoverBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.expert_access_toolbar_title))

        // wordStateFlows is read at the same index, so it must hold at least as many flows as
        // wordInputs has entries.
        viewModel.wordInputs.forEachIndexed { index, input ->
            val layout = TextInputLayout(requireContext()).apply { hint = getString(R.string.recover_word_hint, index + 1) }
            val field = TextInputEditText(layout.context).apply {
                // Plain text that asks the keyboard not to offer its own suggestions for the
                // words.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                // Each edit replaces the input's value with a new char array of the whole field;
                // an emptied field gives an empty array.
                doAfterTextChanged { text -> input.value = text?.toString()?.toCharArray() }
            }
            layout.addView(field)
            binding.wordsContainer.addView(layout)
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.wordStateFlows[index].collect { state ->
                    layout.error = if (state == WordState.INVALID) " " else null
                }
            }
        }

        binding.confirmButton.setOnClickListener(ClickHandler2(this, 29))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any state other than Enabled disables confirmation.
            viewModel.buttonStateFlow.collect { binding.confirmButton.isEnabled = it == ButtonState.Enabled }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                when (event) {
                    UiState.Loading -> binding.progressComponent.show()
                    is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        MainActivity.Launcher.start(requireContext(), false)
                    }
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        Snackbar.make(binding.root, event.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }
}
