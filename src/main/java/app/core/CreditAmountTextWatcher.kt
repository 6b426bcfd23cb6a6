/*
 * Feeds an amount field into a StateFlow. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** Hands each edit of the buy-credit amount field to the view model's amount input, which is validated there. */
class CreditAmountTextWatcher(private val amountInput: MutableStateFlow<String>) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Null text becomes an empty string, so the flow never holds null, and StateFlow ignores a
        // value equal to the current one.
        amountInput.value = editable?.toString().orEmpty()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The three-letter ISO code of the country with this two-letter code. */
fun String.getISO3CountryCode(): String = java.util.Locale("", this).isO3Country
