/*
 * Copies the configuration with eSimCount set to the total size of items, leaving other fields as
 * they are.
 */
package io.mivezo.app.home.adapter

internal class ESimCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(eSimCount = adapter.homeConfiguration.items.size)
        )
    }
}
