/*
 * Replaces any editor action listener the view had; only done on non-blank text is consumed, and
 * everything else returns false to the system.
 */
package common

import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** Runs [action] when the keyboard's done key is pressed while the field holds text. */
fun TextView.doIfTextIsNotBlank(action: () -> Unit) = setOnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE && !text.isNullOrBlank()) {
        action()
        true
    } else {
        false
    }
}
