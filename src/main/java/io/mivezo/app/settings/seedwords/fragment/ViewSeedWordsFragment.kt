/*
 * Shows the user's seed words in a list that starts masked, fed by a flow from a view model shared
 * with the activity. onViewCreated sets up the toolbar and status bar colour, then collects the
 * flow for the life of the view. A loading state shows a progress indicator, success fills the
 * list, and an action state shows a snackbar. A press-and-hold touch listener receives the binding
 * and this fragment.
 */
package io.mivezo.app.settings.seedwords.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentViewSeedWordsBinding
import io.mivezo.app.ssa.register.mnemonic.adapter.MnemonicCodeAdapter
import io.mivezo.presentation.settings.seedwords.SeedWordsViewModel
import app.core.UiState
import app.core.hide
import app.core.show
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ViewSeedWordsFragment : BaseFragment<FragmentViewSeedWordsBinding>() {

    private val viewModel by activityViewModel<SeedWordsViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewSeedWordsBinding =
        FragmentViewSeedWordsBinding::inflate

    override val screenName: String = "SeedWordsScreen"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            toolbar = binding.actionbar.toolbar,
            showBackButton = true,
            title = getString(R.string.view_seed_words_toolbar)
        )
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))

        // The binding is copied to a local once, so the collector's branches all use this view's
        // binding.
        val binding = binding
        // Collection is cancelled when the fragment's view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getSeedWords().collect { result ->
                when (result) {
                    UiState.Loading -> {
                        binding.progressComponent.show()
                    }
                    is UiState.Success<*> -> {
                        binding.progressComponent.hide()
                        binding.recyclerView.setHasFixedSize(true)
                        // The cast assumes the success payload is a List<String>.
                        binding.recyclerView.adapter = MnemonicCodeAdapter(result.data as List<String>)
                        // Must run after the adapter is assigned, because setAdapterMasked casts
                        // the current adapter. This ensures the fresh list starts masked.
                        binding.recyclerView.setAdapterMasked(true)
                    }
                    is UiState.ActionState -> {
                        binding.progressComponent.hide()
                        val snackBar = Snackbar.make(binding.root, result.message, Snackbar.LENGTH_LONG)
                        result.actionLabel?.let {
                            // The action runs the state's callback only if one is set. A null
                            // label leaves the snackbar without an action.
                            snackBar.setAction(it) { result.callback?.invoke() }
                        }
                        snackBar.show()
                    }
                    else -> Unit
                }
            }
        }

        binding.pressAndHoldButton.setOnTouchListener(PressAndHoldListener(binding, this))
    }

    /**
     * Rebinds only when the flag changes. For example, two calls with true cause at most one
     * notifyDataSetChanged.
     */
    internal fun RecyclerView.setAdapterMasked(mask: Boolean) {
        val adapter = adapter as MnemonicCodeAdapter
        if (adapter.masked != mask) {
            adapter.masked = mask
            adapter.notifyDataSetChanged()
        }
    }
}
