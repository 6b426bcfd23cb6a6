/*
 * Shows a fixed list of label and value pairs, building each row in code rather than from a
 * layout.
 */
package app.core

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The tech specs of an eSIM package, one row each: the spec's label, then its value. */
class TechSpecAdapter(private val specs: List<Pair<String, String>>) : RecyclerView.Adapter<TechSpecAdapter.Holder>() {
    class Holder(row: LinearLayout, val label: TextView, val value: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        /**
         * A width of zero with a weight of 1 lets the label take all the space that the value's
         * natural width leaves.
         */
        val label = TextView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) }
        val value = TextView(parent.context)
        row.addView(label)
        row.addView(value)
        return Holder(row, label, value)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.label.text = specs[position].first
        // Both texts are set on every bind, because holders are reused across positions.
        holder.value.text = specs[position].second
    }

    override fun getItemCount() = specs.size
}
