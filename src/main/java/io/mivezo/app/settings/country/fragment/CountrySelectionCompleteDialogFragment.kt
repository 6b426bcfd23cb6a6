/*
 * A bottom sheet whose content bindContent inflates into the base sheet's frame; onViewCreated
 * then gives it its texts and its OK action.
 */
package io.mivezo.app.settings.country.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetAlertBinding

/** Tells that the country was saved; OK closes the country screen. */
class CountrySelectionCompleteDialogFragment : BaseBottomSheetDialogFragment() {

    private var binding: BottomSheetAlertBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetAlertBinding.inflate(inflater, layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if bindContent never ran, which leaves the sheet without texts or an
        // action.
        val binding = binding ?: return
        binding.title.setText(R.string.country_selection_complete_title)
        binding.description.setText(R.string.country_selection_complete_description)
        binding.okButton.setText(R.string.ok)
        // finish() ends the whole hosting activity. Dismissing the sheet any other way leaves the
        // country screen open.
        binding.okButton.setOnClickListener { requireActivity().finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view, so the views are not held after the view is
        // gone.
        binding = null
    }
}
