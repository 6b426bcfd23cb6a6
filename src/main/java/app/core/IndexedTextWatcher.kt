/*
 * Lets one callback serve many fields: each field gets its own watcher with a fixed index, and
 * only the after-change event is forwarded.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

/** A watcher for one of several fields: hands each finished edit to [afterTextChanged] with the field's [index]. */
class IndexedTextWatcher(
    private val afterTextChanged: (Int, Editable?) -> Boolean,
    private val index: Int,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        afterTextChanged(index, editable)
    }

    /**
     * Events before and during an edit are ignored.
     */
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
