/*
 * Writes the field's whole text to the state flow after each edit; a StateFlow drops a value equal
 * to its current one, so collectors see no repeats.
 */
package core

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** Hands the shop's search text to [searchQuery] as the user types. */
class SearchTextWatcher(private val searchQuery: MutableStateFlow<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        searchQuery.value = s?.toString().orEmpty()
    }
}
