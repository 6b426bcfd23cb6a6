/*
 * Shows a bottom sheet where the user picks NFTs and confirms them with an add button. The
 * activity-scoped SendCryptoViewModel supplies the NFT list, which replaces the adapter's items on
 * each emission, and the earlier selected indices, which are restored once the view is created.
 * The adapter's selection flow keeps the select-all box in step, and the add button hands one
 * snapshot of it to the view model.
 */
package io.mivezo.app.crypto.send.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import app.core.SelectAssetsAdapter
import io.mivezo.app.databinding.BottomSheetAddNftsBinding
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import app.core.ListItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddNftsBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun bindAddButton(sheet: AddNftsBottomSheet) {
            // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
            // first. first() takes only the current selection, not later changes; non-NFT items
            // are dropped and each NftItem is unwrapped to its content before the view model gets
            // the list.
            sheet.viewLifecycleOwner.lifecycleScope.launch {
                val list = sheet.adapter.selectionFlow
                    .map { it.filterIsInstance<ListItem.NftItem>().map { it.content } }
                    .first()
                sheet.viewModel.updateSelection(list)
                sheet.hide()
            }
        }
    }

    /**
     * Set in bindContent and cleared in onDestroyView, so every use goes through a null check.
     */
    private var binding: BottomSheetAddNftsBinding? = null
    private val adapter = SelectAssetsAdapter(true)
    /**
     * Scoped to the activity, so the selection outlives the sheet and is seen by the host screen.
     */
    private val viewModel: SendCryptoViewModel by activityViewModel()

    // Selects or clears every item when the "select all" box is toggled
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) adapter.selectAll() else adapter.clearSelection()
    }

    override fun bindContent(inflater: LayoutInflater, content: FrameLayout) {
        val view = inflater.inflate(R.layout.bottom_sheet_add_nfts, content, false)
        binding = BottomSheetAddNftsBinding.bind(view)
        // The sheet shows the NFT list in its content frame.
        content.addView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Configure view
        binding?.nftsLayout?.nftsRecycler?.adapter = adapter
        binding?.nftsLayout?.nftsRecycler?.setHasFixedSize(true)
        binding?.nftsLayout?.selectAllCheckBox?.setOnCheckedChangeListener(checkedChangeListener)
        //Restore selection
        adapter.setSelectedIndexes(viewModel.selectedNftIndices.value)

        //Collect changes
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.selectionFlow.collect { selectedNfts ->
                val totalCount = adapter.itemCount
                // With no items, 0 selected would equal 0 total and tick the box, so nothing is
                // done. With 3 items, 3 selected checks the box and 2 selected unchecks it.
                if (totalCount == 0)
                    return@collect
                val selectAllStatus = selectedNfts.size == totalCount
                binding?.nftsLayout?.selectAllCheckBox?.let {
                    //Removing listener to avoid triggering the checked changes event
                    it.setOnCheckedChangeListener(null)
                    //Updating values
                    it.isChecked = selectAllStatus
                    //Putting back listener
                    it.setOnCheckedChangeListener(checkedChangeListener)
                }
            }
        }
        binding?.addButton?.setOnClickListener { bindAddButton(this@AddNftsBottomSheet) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole item list, wrapping every NFT as an NftItem.
            viewModel.nftBalanceItems.collect { nfts ->
                adapter.setItems(nfts.map { ListItem.NftItem(it) })
            }
        }
    }
}
