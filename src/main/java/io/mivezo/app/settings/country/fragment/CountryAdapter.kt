/*
 * Adapts CountryItem rows to the platform's one-line list item and passes a tapped row's country
 * to the callback.
 */
package io.mivezo.app.settings.country.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The country dropdown's rows: each shows a country's name, and a tap hands that country to [onCountryClick]. */
class CountryAdapter(
    context: Context,
    countries: List<CountryItem>,
    private val onCountryClick: (CountryItem) -> Unit,
) : ArrayAdapter<CountryItem>(context, android.R.layout.simple_list_item_1, countries.toMutableList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because the root of simple_list_item_1 is a TextView; super also reuses
        // convertView when one is given.
        val view = super.getView(position, convertView, parent) as TextView
        val country = getItem(position) ?: return view
        view.text = country.name
        // The listener is set on every bind, so a recycled row never keeps the previous country's
        // listener.
        view.setOnClickListener { onCountryClick(country) }
        return view
    }
}
