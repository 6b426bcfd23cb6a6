/*
 * Shows shop items as plain centred TextViews, and every view type is built the same way. Binding
 * fills in text according to the item's kind. Only gift card rows respond to clicks. Rows are
 * recycled, so every other kind clears whatever listener the view may still hold.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The shop's list: a header, gift card brands (type 2) and loading placeholders (type 4), which
 * take one column each, and info rows. A click on a brand goes to [onItemClick].
 */
class ProductsAdapter(
    val onItemClick: (ShopListItem) -> Unit,
) : ListAdapter<ShopListItem, RecyclerView.ViewHolder>(ItemDiff) {

    /**
     * Any item that is not a header, gift card or info item, such as a loading placeholder, maps
     * to type 4.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ShopListItem.Header -> TYPE_HEADER
        is ShopListItem.GiftCardItem -> TYPE_GIFT_CARD
        is ShopListItem.InfoItem -> TYPE_INFO
        else -> TYPE_PLACEHOLDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            // Sets a 48 dp minimum height in pixels; at density 2.0 this is 96, truncated toward
            // zero.
            minHeight = (resources.displayMetrics.density * 48).toInt()
        }
        // An anonymous holder is enough, because binding reads the TextView straight from
        // itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        when (val item = getItem(position)) {
            is ShopListItem.GiftCardItem -> {
                view.text = item.content.name
                // The listener captures this item, so a recycled row reports the item it was bound
                // to last.
                view.setOnClickListener { onItemClick(item) }
            }
            is ShopListItem.InfoItem -> {
                view.setText(item.infoTextRes)
                // Cleared because a recycled view may still hold a gift card's listener.
                view.setOnClickListener(null)
            }
            else -> {
                // Headers and placeholders show no text and take no clicks.
                view.text = null
                view.setOnClickListener(null)
            }
        }
    }

    private object ItemDiff : DiffUtil.ItemCallback<ShopListItem>() {
        /**
         * Identity is full equality, so an item whose content changes is treated as a removal plus
         * an insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: ShopListItem, newItem: ShopListItem): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_HEADER = 1
        const val TYPE_GIFT_CARD = 2
        const val TYPE_INFO = 3
        const val TYPE_PLACEHOLDER = 4
    }
}
