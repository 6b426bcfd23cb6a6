/*
 * Keeps the full card order and a visible subset derived once at construction; changing visibility
 * makes a new configuration instead of editing this one.
 */
package app.core

/** The home cards in their order: allItems while customising, items (the cards not hidden) otherwise. */
class HomeConfiguration(@JvmField val allItems: ArrayList<CryptoItemBase>) {
    /**
     * Computed once here, so later edits to allItems do not update it. Example: a hidden Crypto
     * card and a shown Credit card give items holding only the Credit card.
     */
    @JvmField val items: ArrayList<CryptoItemBase> = allItems.filterNotTo(ArrayList()) { it.isHidden }

    /** The same order with the card at position (in allItems) hidden or shown. */
    fun withHidden(position: Int, hidden: Boolean) = create(allItems.mapIndexed { index, item ->
        if (index != position) item else when (item) {
            is CryptoItemBase.CryptoItem -> CryptoItemBase.CryptoItem(hidden)
            is CryptoItemBase.CreditItem -> CryptoItemBase.CreditItem(hidden)
            is CryptoItemBase.DataItem -> CryptoItemBase.DataItem(hidden)
            is CryptoItemBase.ScanItem -> CryptoItemBase.ScanItem(hidden)
            is CryptoItemBase.ShopItem -> CryptoItemBase.ShopItem(hidden)
            is CryptoItemBase.ESimItem -> CryptoItemBase.ESimItem(hidden)
            else -> item
        }
    })

    companion object {
        // Copies the list, so the caller's list and the new configuration do not share storage.
        fun create(allItems: List<CryptoItemBase>) = HomeConfiguration(ArrayList(allItems))
    }
}
