/*
 * Binds the purchased packages held in items to two-line rows built in code, and forwards row
 * clicks to the listener.
 */
package app.core

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.presentation.mobile.model.ESimPackageModel

/** What a row of PurchasedESimPackageAdapter reports: a click on its package. */
interface OnPackageClickListener {
    fun onPackageClick(model: ESimPackageModel.PurchasedESimPackageModel)
}

/** The packages of a purchased eSIM, one row each: the package's name and data; a click reports it. */
class PurchasedESimPackageAdapter(
    val onPackageClickListener: OnPackageClickListener,
) : RecyclerView.Adapter<PurchasedESimPackageAdapter.Holder>() {
    /**
     * Callers fill this list directly and the adapter is not told of changes, so they must notify
     * it themselves.
     */
    val items = ArrayList<ESimPackageModel>()

    /**
     * Keeps references to both TextViews, so binding needs no view lookups.
     */
    class Holder(row: LinearLayout, val name: TextView, val data: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val name = TextView(parent.context)
        val data = TextView(parent.context)
        row.addView(name)
        row.addView(data)
        return Holder(row, name, data)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Every item must be a PurchasedESimPackageModel; any other ESimPackageModel kind throws
        // ClassCastException.
        val model = items[position] as ESimPackageModel.PurchasedESimPackageModel
        holder.name.text = model.name
        holder.data.text = model.dataToDisplay
        // Set again on every bind, so a recycled row reports the model it currently shows.
        holder.itemView.setOnClickListener { onPackageClickListener.onPackageClick(model) }
    }

    override fun getItemCount() = items.size
}
