/*
 * Error sheet built on the base bottom sheet. bindContent inflates the closeable layout,
 * onViewCreated fills it from the arguments, and onDestroyView drops the binding.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment

/**
 * A failed payment: its title (ERROR_TITLE) and message (ERROR_MESSAGE), a button that opens add
 * credit (hidden when SHOW_ADD_CREDIT is false) and one that closes the screen behind it.
 */
open class CloseableFragment : BaseBottomSheetDialogFragment() {

    private var binding: BottomSheetCloseableBinding? = null

    override fun bindContent(inflater: LayoutInflater, layout: FrameLayout) {
        binding = BottomSheetCloseableBinding.inflate(inflater, layout, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if bindContent set no binding, so no view is touched.
        val binding = binding ?: return
        // Missing arguments read as an empty bundle: title and message become empty and the add
        // credit button stays, since SHOW_ADD_CREDIT defaults to true.
        val args = arguments ?: Bundle()
        binding.title.text = args.getString("ERROR_TITLE").orEmpty()
        binding.message.text = args.getString("ERROR_MESSAGE").orEmpty()
        if (args.getBoolean("SHOW_ADD_CREDIT", true)) {
            binding.addCreditButton.setOnClickListener(ClickHandler2(this, 28))
        } else {
            binding.addCreditButton.gone()
        }
        binding.closeButton.setOnClickListener(ClickDispatcher2(this, 28))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment holding the old views after they are destroyed.
        binding = null
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}

/** The same sheet as the bags name it where only its add credit button is used. */
typealias AddCreditBottomSheet = CloseableFragment
