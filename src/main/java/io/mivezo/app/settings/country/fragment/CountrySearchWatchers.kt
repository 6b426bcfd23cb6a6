/*
 * Two TextWatchers for the country search field. One feeds each change to an adapter's filter. The
 * other swaps the field's end icon and its accessibility label between search and clear.
 */
package io.mivezo.app.settings.country.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R

/** Filters [adapter] by the typed text. */
class SearchTextWatcher(private val adapter: ArrayAdapter<*>) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every keystroke; the adapter republishes its rows once the platform's filter
        // finishes.
        adapter.filter.filter(text)
    }

    override fun afterTextChanged(text: Editable?) = Unit
}

/** Shows the search icon while the field is blank and the clear icon once something is typed. */
class ClearIconTextWatcher(private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) {
        // Blank counts as empty, so a field holding only spaces keeps the search icon and the
        // search description.
        val isTextEmpty = text.isNullOrBlank()
        layout.setEndIconDrawable(if (isTextEmpty) R.drawable.ic_search_icon else R.drawable.ic_clear_text)
        layout.setEndIconContentDescription(if (isTextEmpty) R.string.search_esims_label else R.string.clear_text)
    }
}
