/*
 * A sealed row type with one case, the product, plus its holder and a helper that sets equal
 * margins.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import io.mivezo.domain.shop.model.GiftCardProduct

/** A row of a brand's gift card list. */
sealed class ShopProductListItem {
    data class ProductItem(@JvmField val giftCardProduct: GiftCardProduct) : ShopProductListItem()
}

/** The holder of a gift card row. */
class ShopProductViewHolder(@JvmField val binding: ItemShopProductBinding) : RecyclerView.ViewHolder(binding.root)

/** Gives each row of the grid the same margin on every side. */
class ItemMarginHelper {
    /**
     * The safe cast skips views without margin params. Unlike the NFT grid's spacing, every side
     * here gets the full margin.
     */
    fun applyMargins(view: android.view.View, position: Int, margin: Int) {
        (view.layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.setMargins(margin, margin, margin, margin)
    }
}
