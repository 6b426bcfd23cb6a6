/*
 * A DiffUtil callback that compares two list snapshots position by position using equals.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

/** Compares an old and a new list by position; equal items are the same item with the same content. */
class DiffCallback<T>(private val oldItems: List<T>, private val newItems: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity and content use the same equals check. An item whose content changed is therefore a
     * different item, and DiffUtil reports a removal plus an insert rather than a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
