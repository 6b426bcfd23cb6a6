package io.mivezo.app.crypto.send.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.core.ClickAction
import app.core.CryptoItemBinding
import app.core.ListItem
import app.core.SelectAssetsAdapter
import app.core.TokenAmount
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddTokensBottomSheet : BaseBottomSheetDialogFragment() {
    private val viewModel: SendCryptoViewModel by activityViewModel()

    private val adapter = SelectAssetsAdapter(true)
    // Selects or clears every item when the "select all" box is toggled
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) adapter.selectAll() else adapter.clearSelection()
    }

    private var binding: CryptoItemBinding? = null

    override fun bindContent(
        inflater: LayoutInflater,
        container: FrameLayout
    ) {
        binding = CryptoItemBinding
            .inflate(inflater, container, false)
        // The sheet shows the token list in its content frame.
        container.addView(binding!!.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the views are not kept after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tokensRecyclerView?.let {
            it.adapter = adapter
            it.setHasFixedSize(true)
        }

        binding?.selectAllTokensCheckBox?.setOnCheckedChangeListener(checkedChangeListener)

        adapter.setSelectedIndexes(viewModel.selectedAssetIndices.value)

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.selectionFlow.collect { selectedCryptos ->
                if (adapter.itemCount > 0) {
                    val isSelectedAllItems = selectedCryptos.size == adapter.itemCount

                    binding?.selectAllTokensCheckBox?.let {
                        // Detach the listener first so this programmatic check does not fire
                        // select-all or deselect-all and feed back into the selection.
                        it.setOnCheckedChangeListener(null)
                        it.isChecked = isSelectedAllItems
                        it.setOnCheckedChangeListener(checkedChangeListener)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.assetBalanceItems.collect { cryptos ->
                adapter.setItems(cryptos.map { ListItem.CryptoItem(it) })
            }
        }

        binding?.addButton?.setOnClickListener { bindAddButton(this@AddTokensBottomSheet) }


    }

    companion object {
        @JvmStatic
        fun bindAddButton(sheet: AddTokensBottomSheet) = with(sheet) {
            viewLifecycleOwner.lifecycleScope.launch {
                // 1. Get selected crypto items from adapter
                val selectedCryptos = adapter.selectionFlow
                    .map { list -> list.filterIsInstance<ListItem.CryptoItem>().map { it.content } }
                    .first()

                // 2. Pair each selected asset with its position in the list
                val crypto = viewModel
                    .assetBalances
                    .value
                    .orEmpty()
                    .mapIndexedNotNull { index, tokenAmount ->
                        val isSelected = selectedCryptos.any { it.id == tokenAmount.asset.id() }
                        // Selection is matched by asset id, so one selected item marks every entry
                        // with that id.
                        if (isSelected) tokenAmount to index else null
                    }

                val assets = crypto.map { it.first }

                // 3. Update ViewModel states directly
                viewModel.selectedAssets.value = assets
                // Stores list positions in selectedAssetIndices, not asset ids. Line 54 reads them back as
                // indexes, so they stay valid only while that list keeps its order.
                viewModel.selectedAssetIndices.value = crypto.map { it.second }.toSet()

                // 4. Update assetAmounts with atomic compareAndSet
                var currentState: List<TokenAmount>
                var updatedState: List<TokenAmount>
                // Retries until no other writer has changed assetAmounts in between. Amounts already
                // entered are kept for assets that stay selected, new assets start with a null amount,
                // and deselected assets are dropped.
                do {
                    currentState = viewModel.assetAmounts.value
                    updatedState = assets.map { asset ->
                        currentState.find { it.accountAsset.asset.id() == asset.asset.id() } ?: TokenAmount(
                            null,
                            asset
                        )
                    }
                } while (!viewModel.assetAmounts.compareAndSet(currentState, updatedState))

                // 5. Close sheet
                hide()
            }
        }
    }
}
