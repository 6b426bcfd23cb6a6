package io.mivezo.app.settings.country.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import io.mivezo.app.R
import io.mivezo.app.terms.TermsActivity
import java.text.Collator
import java.util.Locale

/** A country of the dropdown: its ISO code and its name in the device's language. */
data class CountryItem(val code: String, val name: String) {
    override fun toString() = name
}

/** Orders countries by name as the device's language sorts them. */
class CountryComparator : Comparator<CountryItem> {
    private val collator = Collator.getInstance()
    override fun compare(first: CountryItem, second: CountryItem) = collator.compare(first.name, second.name)
}

/** The name of the country with this ISO code, in the device's language. */
fun String.getDisplayCountry(): String = Locale("", this).displayCountry

/** The countries of the dropdown, filtered by the search text; a tap picks one. */
class CountryAdapter(
    context: Context,
    countries: List<CountryItem>,
    private val onCountrySelected: (CountryItem) -> Unit,
) : ArrayAdapter<CountryItem>(context, android.R.layout.simple_list_item_1, countries) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).apply {
            val country = getItem(position)
            setOnClickListener { country?.let(onCountrySelected) }
        }
}

/** Filters the dropdown's countries by the text typed into its search field. */
class SearchTextWatcher(private val adapter: CountryAdapter) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(text: Editable?) = adapter.filter.filter(text)
}

/** Shows the search icon while the field is empty and the clear icon once it holds text. */
class ClearIconTextWatcher(private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(text: Editable?) {
        val isTextEmpty = text.isNullOrBlank()
        layout.setEndIconDrawable(if (isTextEmpty) R.drawable.ic_search_icon else R.drawable.ic_clear_text)
        layout.setEndIconContentDescription(if (isTextEmpty) R.string.search_esims_label else R.string.clear_text)
    }
}

/** The link of the disclaimer: opens the terms. */
class DisclaimerLinkSpan(private val fragment: CountrySettingsFragment) : ClickableSpan() {
    override fun onClick(widget: View) = TermsActivity.Launcher.start(fragment.requireContext())
}

/** Tells that the country is saved; OK closes the country screen. */
class CountrySelectionCompleteDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.country_selection_complete_title)
            .setMessage(R.string.country_selection_complete_description)
            .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
            .create()
}
