/*
 * Concrete first step of the mnemonic flow, which shows the words to the user. Its
 * WordPickerViewModel is scoped to this fragment but is built around the activity-scoped
 * ExpertUserRegisterViewModel, so registration state is shared with later screens in the same
 * activity. On success, the screen swaps the container for ConfirmMnemonicCodeFragment.
 */
package io.mivezo.app.ssa.register.mnemonic.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import io.mivezo.app.R
import app.core.WordPickerViewModel
import app.core.WordListAdapter
import app.core.hide
import io.mivezo.app.ssa.register.mnemonic.adapter.MnemonicCodeAdapter
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ViewMnemonicCodeFragment : MnemonicCodeFragment() {

    private val registerViewModel by activityViewModel<ExpertUserRegisterViewModel>()
    private val mnemonicViewModel by viewModel<WordPickerViewModel> {
        // Passes the shared register view model as a constructor parameter when Koin creates the
        // fragment-scoped view model.
        parametersOf(registerViewModel)
    }

    override val screenName = "SSACreationViewMnemonicScreen"

    override val viewModel: WordPickerViewModel
        get() = mnemonicViewModel

    override fun navigateNext() {
        requireActivity()
            .supportFragmentManager
            .commit {
                setReorderingAllowed(true)
                replace<ConfirmMnemonicCodeFragment>(R.id.container)
                // Adding the transaction to the back stack under the class name lets Back return
                // to this word list from the confirm screen.
                addToBackStack(ConfirmMnemonicCodeFragment::class.java.simpleName)
            }
    }

    override fun createAdapter(savedInstanceState: Bundle?): WordListAdapter {
        // savedInstanceState is ignored here because the word pages come straight from the view
        // model.
        return MnemonicCodeAdapter(viewModel.pages)
    }

    override val buttonText: String
        get() = getString(R.string.next_mnemonic_screen)
    override val titleText: String
        get() = getString(R.string.self_sovereign_account_your_24_seed_words_title)
}
