/*
 * A legend row view that inflates its layout into itself and fills its icon, title and optional
 * points text through updateScanState.
 */
package io.mivezo.app.scan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.gone
import app.core.visible
import io.mivezo.app.R

/** A row of the map legend: a hexagon's icon, its title and the points it gives. */
class HexMapValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The row's views. */
    class Binding(@JvmField val icon: ImageView, @JvmField val title: TextView, @JvmField val value: TextView)

    /**
     * attachToRoot true puts the layout's views under this LinearLayout, so findViewById on this
     * finds them. A missing id passes null into the non-null Binding parameters and throws.
     */
    val binding: Binding = LayoutInflater.from(context).inflate(R.layout.view_hex_map_value, this, true).let {
        Binding(findViewById(R.id.icon), findViewById(R.id.title), findViewById(R.id.value))
    }

    /** Shows [iconId] and [title]; a null [value] hides the points. */
    fun updateScanState(iconId: Int, title: String, value: String?) {
        binding.icon.setImageResource(iconId)
        binding.title.text = title
        if (value == null) {
            // gone takes the points out of layout; visible is set again for every non-null value
            // because the row may have been hidden by an earlier call.
            binding.value.gone()
        } else {
            binding.value.text = value
            binding.value.visible()
        }
    }
}
