/*
 * A bottom sheet where the user types a note for a crypto transfer; the trimmed text is stored in
 * transactionNote on the SendCryptoViewModel. Any existing note arrives through the arguments
 * under TRANSACTION_NOTE_KEY and prefills the field. The binding is created in bindContent, wired
 * in onViewCreated and dropped in onDestroyView. If layout is still null in onViewCreated, the
 * apply block is skipped and no listeners are set.
 */
package io.mivezo.app.crypto.send.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.mivezo.app.core.components.BaseBottomSheetDialogFragment
import io.mivezo.app.databinding.BottomSheetAddNoteBinding
import io.mivezo.presentation.crypto.viewmodel.SendCryptoViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import util.afterTextChanged
import util.safeClick

class AddNoteBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the note written here is still there after the sheet closes.
     */
    private val viewModel: SendCryptoViewModel by activityViewModel()
    private var layout: BottomSheetAddNoteBinding? = null

    override fun bindContent(inflater: LayoutInflater, content: FrameLayout) {
        layout = BottomSheetAddNoteBinding.inflate(inflater, content, false)
        // The sheet shows the note form in its content frame.
        content.addView(layout!!.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout?.apply {
            // A missing bundle or key gives an empty string, so nothing is prefilled.
            val note = arguments?.getString(TRANSACTION_NOTE_KEY) ?: ""
            noteInputEditText.run {
                if (note.isNotEmpty()) {
                    setText(arguments?.getString(TRANSACTION_NOTE_KEY))
                }
                // Registered after the prefill, so setText does not trigger it. It keeps the note as
                // it is typed; the sheet stays open for the rest of it.
                afterTextChanged {
                    // Trimming stores "  hi " as "hi", and clearing the field stores an empty
                    // string.
                    viewModel.transactionNote.value = noteInputEditText.text?.trim().toString()
                }
            }

            addButton.safeClick {
                noteInputEditText.run {
                    val note = this.text?.trim()
                    // Whitespace-only input such as "   " trims to empty, so the button neither
                    // saves nor closes the sheet.
                    if (!note.isNullOrEmpty()) {
                        viewModel.transactionNote.value = note.toString()
                        this@AddNoteBottomSheet.hide()
                    }
                }
            }

            cancelButton.safeClick {
                this@AddNoteBottomSheet.hide()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here.
        layout = null
    }

    companion object {
        const val TRANSACTION_NOTE_KEY = "transaction_note_key"
    }
}
