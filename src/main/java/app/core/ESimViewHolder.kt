/*
 * A home card holder whose DraggableItemHolder views come from its ItemHomeESimBinding.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

/** Holder of a home card; its drag, hide and add views come from the binding. */
class ESimViewHolder(@JvmField val binding: ItemHomeESimBinding) : RecyclerView.ViewHolder(binding.rootView), DraggableItemHolder {
    /**
     * These getters read the binding on every access, so the default bind works on the binding's
     * current views.
     */
    override val dragIcon get() = binding.dragIcon
    override val dragOverlay get() = binding.dragOverlay
    override val hideButton get() = binding.hideButton
    override val addButton get() = binding.addButton
}
