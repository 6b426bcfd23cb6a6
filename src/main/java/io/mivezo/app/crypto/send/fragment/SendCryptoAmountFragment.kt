/*
 * Runs the amount step of a send-crypto flow. The user adds tokens and NFTs through bottom sheets,
 * types token amounts and may attach a note, while a fee and output preview is shown. All state
 * lives in a SendCryptoViewModel shared with the activity, so the sheets and the summary screen
 * work on the same selections. onViewCreated first wires the click handlers, then starts one
 * coroutine per view-model flow, each pushing its values into a view or an adapter. Amounts typed
 * in the token rows go back to the view model through onTokenAmountsChanged.
 */
package io.mivezo.app.crypto.send.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.core.ClickAction
import app.core.ClickListener
import app.core.CreditsBottomSheet
import app.core.CryptoCostAdapter
import app.core.ListItem
import app.core.SelectAssetsAdapter
import app.core.StringResolver
import app.core.tagOf
import app.core.TokenAmount
import app.core.UiState
import app.core.hide
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.crypto.send.adapter.TokenAmountsAdapter
import io.mivezo.app.crypto.send.sheet.AddNftsBottomSheet
import io.mivezo.app.crypto.send.sheet.AddNoteBottomSheet
import io.mivezo.app.crypto.send.sheet.AddTokensBottomSheet
import io.mivezo.app.databinding.FragmentSendCryptoAmountBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SendCryptoAmountFragment : BaseFeatureFragment<FragmentSendCryptoAmountBinding>() {

    /**
     * Scoped to the activity rather than to this fragment, so child sheets and
     * SendCryptoSummaryFragment reach the same instance and its selections outlive this fragment.
     */
    private val viewModel by activityViewModel<SendCryptoViewModel>()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendCryptoAmountBinding =
        FragmentSendCryptoAmountBinding::inflate
    override val feature = Feature.WALLET
    private val nftsAdapter = SelectAssetsAdapter(false)
    /**
     * Lazy because requireContext() only works once the fragment is attached. It also reads
     * settings, which is injected lazily as well.
     */
    private val tokenAmountsAdapter by lazy { TokenAmountsAdapter(requireContext(), settings) }
    private val summaryAdapter = CryptoCostAdapter()
    private val settings: StringResolver by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.actionbar.toolbar, true, getString(R.string.crypto_send_button))
        binding.tokensRecyclerView.adapter = tokenAmountsAdapter
        binding.nftsRecyclerView.adapter = nftsAdapter
        binding.nftsRecyclerView.setHasFixedSize(true)
        // Sheets are shown on childFragmentManager, which makes them children of this fragment.
        binding.addTokensButton.setOnClickListener(ClickAction { AddTokensBottomSheet().show(childFragmentManager, tagOf(AddTokensBottomSheet.Companion)) })
        binding.addNftsButton.setOnClickListener(ClickAction { AddNftsBottomSheet().show(childFragmentManager, tagOf(AddNftsBottomSheet.Companion)) })
        binding.nextButton.setOnClickListener(ClickAction {
            // The commit goes through the activity's fragment manager and replaces whatever is in
            // R.id.container. addToBackStack lets back return here, and the shared view model
            // keeps the selections.
            requireActivity().supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(R.id.container, SendCryptoSummaryFragment::class.java, null)
                addToBackStack(SendCryptoSummaryFragment::class.java.name)
            }
        })
        binding.totalCostRecyclerView.adapter = summaryAdapter
        binding.totalCostRecyclerView.setHasFixedSize(true)
        binding.adaBoundInfoIcon.setOnClickListener(ClickListener(this, 5))
        binding.addNoteButton.setOnClickListener(ClickAction { showNoteSheet() })
        // Setting the note to null makes the transactionNote collector below switch back to the
        // empty-note layout.
        binding.deleteNoteButton.setOnClickListener(ClickAction { viewModel.transactionNote.value = null })
        binding.editNoteButton.setOnClickListener(ClickAction { showNoteSheet() })

        // Each collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and binding is not used after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedNftOptions.collect {
                // An empty list only hides the group. The adapter keeps its previous items until
                // the next non-empty emission.
                if (it.isEmpty()) {
                    binding.nftsGroup.hide()
                } else {
                    binding.nftsGroup.show()
                    nftsAdapter.setItems(it.map { assetData -> ListItem.NftItem(assetData) })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedNftItems.collect {
                // The flow is inverted here: true gives GONE and false gives VISIBLE.
                binding.addNftsButton.visibility = if (!it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedAssets.collect { assets ->
                if (assets.isEmpty()) {
                    binding.tokensGroup.hide()
                } else {
                    binding.tokensGroup.show()
                    tokenAmountsAdapter.updateItems(assets.map { asset -> TokenAmount(null, asset) })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedAssetItems.collect {
                binding.addTokensButton.visibility = if (!it) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Edits in the amount rows are passed to the view model as they happen.
            tokenAmountsAdapter.itemsState.collect(viewModel::onTokenAmountsChanged)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.summaryAmount.collect {
                binding.amountValueTextview.text = it
            }
        }

        // launchWhenStarted pauses collection while the fragment is below STARTED, so no sheet or
        // snackbar is shown while the screen is in the background.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.transactionPreview.collect {
                when (it) {
                    is UiState.ActionState -> {
                        // An insufficient ADA balance gets its own sheet instead of a snackbar
                        if (it.errorCode == "insufficient_ada_balance") {
                            // Hides the keyboard, then shows CreditsBottomSheet on
                            // parentFragmentManager rather than on childFragmentManager.
                            hideKeyboard()
                            CreditsBottomSheet().show(parentFragmentManager, tagOf(CreditsBottomSheet.Companion))
                        } else Snackbar.make(binding.root, it.message, Snackbar.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.previewOutputs.collect {
                // Replaces the adapter's list in place and then redraws everything. With no
                // diffing, every emission rebinds all rows.
                summaryAdapter.items.let { items ->
                    items.clear()
                    items.addAll(it)
                }
                summaryAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.previewFee.collect {
                binding.feesValueTextView.text = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.previewReady.collect {
                // Both this flow and areTransactionAssetsAmountValid write nextButton.isEnabled,
                // so the button follows whichever flow emitted last.
                binding.nextButton.isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.previewLoading.collect {
                if (it) {
                    binding.adaBoundInfoIcon.show()
                } else {
                    binding.adaBoundInfoIcon.hide()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.areTransactionAssetsAmountValid.collect {
                // Writes the same flag as previewReady above. For example, if previewReady emits
                // true and this flow then emits false, the button ends up disabled.
                binding.nextButton.isEnabled = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.transactionNote.collect {
                // isNullOrEmpty treats null and "" alike, so both show the empty-note container
                // and clear the text.
                val hasNotes = !it.isNullOrEmpty()
                if (!hasNotes) {
                    binding.emptyNotesContainer.show()
                    binding.filledNotesContainer.hide()
                    binding.notesTextView.text = null
                } else {
                    binding.emptyNotesContainer.hide()
                    binding.filledNotesContainer.show()
                    binding.notesTextView.text = it
                }
            }
        }
    }

    /** Opens the note sheet with the note written so far. */
    private fun showNoteSheet() {
        AddNoteBottomSheet().apply {
            // Passes the current note, which may be null, under TRANSACTION_NOTE_KEY so the sheet
            // starts from it.
            arguments = bundleOf(AddNoteBottomSheet.TRANSACTION_NOTE_KEY to viewModel.transactionNote.value)
        }.show(childFragmentManager, tagOf(AddNoteBottomSheet.Companion))
    }
}
