/*
 * Lets the user pick tokens and NFTs to send, on a screen with All, Tokens and NFTs tabs. Assets
 * from the activity-scoped view model fill two selection adapters. Each adapter's selection flows
 * back into the view model, which reports whether each group is fully selected and whether
 * anything is selected. Those reports drive the three select-all checkboxes and the next button.
 * Moving on replaces this fragment with the amount screen on the back stack, either from the next
 * button or from a fragment result.
 */
package io.mivezo.app.crypto.send.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ListItem
import app.core.ClickAction
import app.core.SelectAllCheckListener
import app.core.UiState
import app.core.hide
import app.core.show
import app.core.SelectAssetsAdapter
import io.mivezo.app.databinding.FragmentSendCryptoAssetsBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SendCryptoAssetsFragment : BaseFeatureFragment<FragmentSendCryptoAssetsBinding>() {

    /**
     * Scoped to the activity, so the selection outlives this fragment when the amount screen
     * replaces it.
     */
    val viewModel: SendCryptoViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSendCryptoAssetsBinding =
        FragmentSendCryptoAssetsBinding::inflate

    override val feature: Feature = Feature.WALLET

    /**
     * The adapters are fields of the fragment, not of its view, so they survive view recreation;
     * their selection flows are collected again on each onViewCreated.
     */
    @JvmField val tokensAdapter = SelectAssetsAdapter(true)
    @JvmField val nftsAdapter = SelectAssetsAdapter(true)

    /**
     * One listener instance serves all three select-all checkboxes and is reattached after each
     * programmatic sync further down.
     */
    private val selectAllCheckListener = SelectAllCheckListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is set once per fragment instance. A missing result key
        // reads as false; false toggles the global checkbox back, and the toggle goes through the
        // attached listener.
        setFragmentResultListener("ALL_ASSETS_SELECTION_BOTTOM_SHEET_REQUEST_KEY") { _, result ->
            val containsAssets = result.getBoolean("ALL_ASSETS_SELECTION_BOTTOM_SHEET_RESULT")
            if (containsAssets) {
                replaceFragment<SendCryptoAmountFragment>()
            } else {
                binding.selectAllCheckBox.toggle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            toolbar = binding.actionbar.toolbar,
            showBackButton = true,
            title = getString(R.string.crypto_send_button)
        )
        // One listener serves all three tabs, and onTabClick tells them apart by view identity.
        val tabClickListener = View.OnClickListener { onTabClick(it) }
        // Only the All tab's selected state is set here; updateActiveTab is not called, so both
        // layouts keep their inflated visibility.
        binding.allTab.isSelected = true
        binding.allTab.setOnClickListener(tabClickListener)
        binding.tokensTab.setOnClickListener(tabClickListener)
        binding.nftsTab.setOnClickListener(tabClickListener)

        binding.tokensLayout.tokensRecyclerView.apply {
            adapter = tokensAdapter
            setHasFixedSize(true)
        }
        binding.nftsLayout.nftsRecyclerView.apply {
            adapter = nftsAdapter
            setHasFixedSize(true)
        }

        binding.tokensLayout.selectAllTokensCheckBox.setOnCheckedChangeListener(selectAllCheckListener)
        binding.nftsLayout.selectAllNftsCheckBox.setOnCheckedChangeListener(selectAllCheckListener)
        binding.selectAllCheckBox.setOnCheckedChangeListener(selectAllCheckListener)

        binding.nextButton.setOnClickListener(ClickAction {
            replaceFragment<SendCryptoAmountFragment>()
        })

        // Runs for the view's lifetime and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.availableAssets.collect { state ->
                when (state) {
                    is UiState.Error -> {
                        // On error only the token shimmer stops; the NFT adapter keeps whatever it
                        // showed before, such as the loading placeholders.
                        binding.tokensLayout.tokensShimmer.apply {
                            stopShimmer()
                            hide()
                        }
                    }

                    UiState.Loading -> {
                        binding.tokensLayout.tokensShimmer.apply {
                            show()
                            startShimmer()
                        }
                        // NFTs show two loading placeholder rows instead of a shimmer.
                        nftsAdapter.setItems(List(2) { ListItem.Loading.INSTANCE })
                    }

                    is UiState.Success<*> -> {
                        binding.tokensLayout.tokensShimmer.apply {
                            stopShimmer()
                            hide()
                        }
                        // Success data is taken as a pair: the token list first, then the NFT
                        // list.
                        val (tokens, nfts) = state.data as Pair<List<Crypto>, List<Nft>>
                        val noTokens = tokens.isEmpty()
                        val noNfts = nfts.isEmpty()

                        // With no tokens the adapter is emptied of its previous items and the
                        // checkboxes are hidden.
                        if (noTokens) {
                            tokensAdapter.setItems(emptyList())
                            binding.selectAllCheckBoxText.hide()
                            binding.selectAllCheckBox.hide()
                            binding.tokensLayout.selectAllTokensCheckBox.hide()
                            binding.tokensLayout.selectAllCheckBoxText.hide()
                        } else {
                            binding.tokensLayout.selectAllTokensCheckBox.show()
                            binding.tokensLayout.selectAllCheckBoxText.show()
                            tokensAdapter.setItems(tokens.map { ListItem.CryptoItem(it) })
                        }
                        // Empty NFTs get a single Empty placeholder row, while empty tokens get no
                        // rows at all.
                        if (noNfts) {
                            binding.selectAllCheckBoxText.hide()
                            binding.selectAllCheckBox.hide()
                            binding.nftsLayout.selectAllNftsCheckBox.hide()
                            binding.nftsLayout.selectAllNftsCheckBoxText.hide()
                            nftsAdapter.setItems(listOf(ListItem.Empty.INSTANCE))
                        } else {
                            binding.nftsLayout.selectAllNftsCheckBox.show()
                            binding.nftsLayout.selectAllNftsCheckBoxText.show()
                            nftsAdapter.setItems(nfts.map { ListItem.NftItem(it) })
                        }
                        // The global select-all appears only when both lists are non-empty. With 3
                        // tokens and 0 NFTs, the token box shows, but the global box stays hidden
                        // from the NFT branch.
                        if (!(noTokens || noNfts)) {
                            binding.selectAllCheckBox.show()
                            binding.selectAllCheckBoxText.show()
                        }
                    }

                    else -> {}
                }
            }
        }

        // The view model's current selection is pushed into the adapters before their selection
        // flows are collected, so a recreated view shows the earlier choice.
        val initialSelection = viewModel.selectedAssetIndices.value
        tokensAdapter.setSelectedIndexes(initialSelection)
        val initialNftSelection = viewModel.selectedNftIndices.value
        nftsAdapter.setSelectedIndexes(initialNftSelection)

        viewLifecycleOwner.lifecycleScope.launch {
            // Placeholder rows (Loading, Empty) are dropped by the type filter, so only real NFTs
            // reach updateSelection.
            nftsAdapter.selectionFlow
                .map { list ->
                    list.filterIsInstance<ListItem.NftItem>().map { it.content }
                }
                .collect { selectedNfts ->
                    viewModel.updateSelection(selectedNfts)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Same as the NFT flow, but only CryptoItem rows pass, and they go to
            // updateSelectedCryptos.
            tokensAdapter.selectionFlow
                .map { list ->
                    list.filterIsInstance<ListItem.CryptoItem>().map { it.content }
                }
                .collect { selectedCryptos ->
                    viewModel.updateSelectedCryptos(selectedCryptos)
                }
        }

        // launchWhenStarted pauses collection while the view is below STARTED. The first flow
        // feeds the token box and the second the NFT box; the global box is checked only when both
        // are true. For example, true with false leaves tokens checked, NFTs unchecked and the
        // global box unchecked.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedAssetItems
                .combine(viewModel.selectedNftItems) { amountInputState, addressInputState ->
                    amountInputState to addressInputState
                }
                .collect { (amountInputState, addressInputState) ->
                    val isSelected = amountInputState && addressInputState
                    // Listeners are detached while syncing so the programmatic change does not fire them.
                    binding.tokensLayout.selectAllTokensCheckBox.setOnCheckedChangeListener(null)
                    binding.tokensLayout.selectAllTokensCheckBox.isChecked = amountInputState
                    binding.tokensLayout.selectAllTokensCheckBox.setOnCheckedChangeListener(selectAllCheckListener)
                    binding.nftsLayout.selectAllNftsCheckBox.setOnCheckedChangeListener(null)
                    binding.nftsLayout.selectAllNftsCheckBox.isChecked = addressInputState
                    binding.nftsLayout.selectAllNftsCheckBox.setOnCheckedChangeListener(selectAllCheckListener)
                    binding.selectAllCheckBox.setOnCheckedChangeListener(null)
                    binding.selectAllCheckBox.isChecked = isSelected
                    binding.selectAllCheckBox.setOnCheckedChangeListener(selectAllCheckListener)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The next button follows the view model's flag; until the first emission it keeps its
            // layout state.
            viewModel.hasSelectedAnyAsset.collect { hasSelection ->
                binding.nextButton.isEnabled = hasSelection
            }
        }
    }

    /**
     * Views other than the three tabs are ignored.
     */
    private fun onTabClick(view: View) {
        when (view) {
            binding.tokensTab -> showTokensLayout()
            binding.nftsTab -> showNftsLayout()
            binding.allTab -> showAllLayout()
        }
    }

    private fun showTokensLayout() {
        updateActiveTab(
            isTokensTabSelected = true,
            isNftsTabSelected = false,
            isAllTabSelected = false,
        )
    }

    private fun showNftsLayout() {
        updateActiveTab(
            isTokensTabSelected = false,
            isNftsTabSelected = true,
            isAllTabSelected = false,
        )
    }

    private fun showAllLayout() {
        updateActiveTab(
            isTokensTabSelected = false,
            isNftsTabSelected = false,
            isAllTabSelected = true,
        )
    }

    /**
     * Every caller passes exactly one true flag. If several were true, the later visibility block
     * would win, since the blocks run in order.
     */
    private fun updateActiveTab(isTokensTabSelected: Boolean, isNftsTabSelected: Boolean, isAllTabSelected: Boolean) {
        binding.tokensTab.isSelected = isTokensTabSelected
        binding.nftsTab.isSelected = isNftsTabSelected
        binding.allTab.isSelected = isAllTabSelected

        if (isTokensTabSelected) {
            binding.tokensLayout.root.show()
            binding.nftsLayout.root.hide()
        }

        if (isNftsTabSelected) {
            binding.tokensLayout.root.hide()
            binding.nftsLayout.root.show()
        }

        if (isAllTabSelected) {
            binding.tokensLayout.root.show()
            binding.nftsLayout.root.show()
        }
    }

    /** Opens [F] in the activity's container, on the back stack. */
    private inline fun <reified F : androidx.fragment.app.Fragment> replaceFragment() {
        // Uses the activity's fragment manager, so whatever sits in R.id.container is replaced,
        // not a child of this fragment. Reordering is allowed so the manager can optimise the
        // transaction. The back stack entry is named after F's class, which lets it be popped by
        // that name.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<F>(R.id.container)
            addToBackStack(F::class.java.name)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
