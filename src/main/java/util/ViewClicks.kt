/*
 * Two view extensions shorten listener wiring: a debounced click, and a text-change callback that
 * takes a String.
 */
package util

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import common.DebouncedClickListener

/** Runs action on a click through [DebouncedClickListener], so a double tap does not run it twice. */
fun View.safeClick(action: () -> Unit) {
    // setOnClickListener replaces any listener already on the view, so only the last safeClick on
    // a view counts.
    setOnClickListener(DebouncedClickListener { action() })
}

/** Runs action with the new text after every change of the field's text. */
fun EditText.afterTextChanged(action: (String) -> Unit) {
    doAfterTextChanged { action(it.toString()) }
}
