/*
 * A bottom sheet that asks for confirmation and reports a yes through the Fragment Result API.
 */
package io.mivezo.app.settings.deleteaccount.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import io.mivezo.app.R
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetAlertBinding

/** The last question before the account is deleted; confirming sends "CONFIRM_DELETE_ACCOUNT". */
class ConfirmDeletionBottomSheet : BaseBottomSheetDialogFragment() {
    private var binding: BottomSheetAlertBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetAlertBinding.inflate(inflater, layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all setup if bindContent never ran.
        val binding = binding ?: return
        binding.title.setText(R.string.delete_account_confirm_title)
        binding.description.setText(R.string.delete_account_confirm_description)
        binding.okButton.setText(R.string.delete_account_confirm_button)
        binding.okButton.setOnClickListener {
            // Delivered to a listener registered for this key on the same FragmentManager. Closing
            // the sheet any other way sends no result, so no result means no confirmation.
            setFragmentResult("CONFIRM_DELETE_ACCOUNT", bundleOf("REQUEST_RESULT" to true))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views when the sheet's view is destroyed, so no stale binding is kept.
        binding = null
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
