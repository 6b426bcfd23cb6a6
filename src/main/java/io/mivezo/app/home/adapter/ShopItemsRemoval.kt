/*
 * Removes every ShopItem from the items and updates the adapter. Only title, isLoading and isError
 * are copied across; any other field resets to its constructor default.
 */
package io.mivezo.app.home.adapter

import app.core.CryptoItemBase
import app.core.HomeConfiguration

internal class ShopItemsRemoval(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.run {
                HomeConfiguration(
                    items = items.filterNot { it is CryptoItemBase.ShopItem },
                    title = title, isLoading = isLoading,
                    isError = isError
                )
            }
        )
    }
}
