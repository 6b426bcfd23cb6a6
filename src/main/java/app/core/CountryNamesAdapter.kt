/*
 * A recycler adapter that turns an ISO code into a name in the default locale each time a row is
 * bound. Rows are plain TextViews built in code rather than inflated layouts, and no names are
 * cached between binds.
 */
package app.core

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The names of an eSIM's countries (ISO codes given), one per row, in the order given. */
class CountryNamesAdapter(private val countries: List<String>) : RecyclerView.Adapter<CountryNamesAdapter.Holder>() {
    class Holder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = countryName(countries[position])
    }

    override fun getItemCount() = countries.size
}
