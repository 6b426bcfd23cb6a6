/*
 * Copies the configuration with scanCount set to the total size of items, leaving other fields as
 * they are.
 */
package io.mivezo.app.home.adapter

internal class ScanCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(scanCount = adapter.homeConfiguration.items.size)
        )
    }
}
