/*
 * A bottom sheet whose content the base class inflates through bindContent. The binding lives from
 * bindContent until onDestroyView clears it, so the sheet holds no views after they are destroyed.
 * onViewCreated attaches the two button listeners, each built with this sheet and a numeric code.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetSelectionBinding

/**
 * Asks whether all assets go into the transaction. Confirm posts true and cancel false under
 * ALL_ASSETS_SELECTION_BOTTOM_SHEET_REQUEST_KEY (the send assets screen listens for it), then the
 * sheet hides.
 */
class SelectionBottomSheet : BaseBottomSheetDialogFragment() {

    private var binding: BottomSheetSelectionBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetSelectionBinding.inflate(inflater, layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If bindContent has not run, no listeners are attached.
        val binding = binding ?: return
        binding.confirmButton.setOnClickListener(ClickDispatcher2(this, 7))
        binding.cancelButton.setOnClickListener(ClickHandler2(this, 11))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object
}
