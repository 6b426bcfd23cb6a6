/*
 * Copies the configuration with dataCount set to the total size of items, leaving other fields as
 * they are.
 */
package io.mivezo.app.home.adapter

internal class DataCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(dataCount = adapter.homeConfiguration.items.size)
        )
    }
}
