/*
 * Copies the configuration with shopCount set to the total size of items, leaving other fields as
 * they are.
 */
package io.mivezo.app.home.adapter

internal class ShopCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(shopCount = adapter.homeConfiguration.items.size)
        )
    }
}
