/*
 * Sets creditCount to the size of the whole items list, keeping every other configuration field
 * through copy.
 */
package io.mivezo.app.home.adapter

internal class CreditCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(creditCount = adapter.homeConfiguration.items.size)
        )
    }
}
