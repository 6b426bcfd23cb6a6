package app.core

import androidx.recyclerview.widget.RecyclerView

/** Holder of the home eSIM card (the purchased-eSIM list's row holder is in io.mivezo.app.mobile.adapter). */
class ESimViewHolder(@JvmField val binding: ItemHomeESimBinding) : RecyclerView.ViewHolder(binding.rootView), DraggableItemHolder {
    override val dragIcon get() = binding.dragIcon
    override val dragOverlay get() = binding.dragOverlay
    override val hideButton get() = binding.hideButton
    override val addButton get() = binding.addButton
}
