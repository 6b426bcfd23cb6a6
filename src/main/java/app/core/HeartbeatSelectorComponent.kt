/*
 * Builds a card row by inflating its layout into itself. Taps on the card only set the radio
 * button, and the button's own listener reports each change to callers.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import io.mivezo.app.R

/**
 * One row of the scan settings selector (a duration or a heartbeat interval): a radio button and
 * its label. A tap anywhere on the row checks the radio button.
 */
class HeartbeatSelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INDEX,
) : MaterialCardView(context, attrs, defStyle) {

    /** The row's views. */
    class Binding(@JvmField val root: LinearLayout, @JvmField val selectionCheck: RadioButton, @JvmField val label: TextView)

    /**
     * Inflated with attachToRoot false and then added by hand, so the row takes layout params from
     * this card; the layout's root must be a LinearLayout or the cast throws.
     */
    @JvmField
    val binding: Binding = LayoutInflater.from(context).inflate(R.layout.component_heartbeat_selector, this, false).let { root ->
        addView(root)
        Binding(root as LinearLayout, root.findViewById(R.id.selectionCheck), root.findViewById(R.id.label))
    }

    /** Told when the radio button is checked or unchecked. */
    @JvmField
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        cardElevation = 0f
        // Only ever checks, never unchecks: tapping a row that is already checked changes nothing.
        setOnClickListener {
            if (!binding.selectionCheck.isChecked) binding.selectionCheck.isChecked = true
        }
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }

    /**
     * Passing null also removes the radio button's listener; the field keeps the same listener so
     * it can be read back.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
        binding.selectionCheck.setOnCheckedChangeListener(listener)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
