/*
 * Sets cryptoCount to the size of the whole items list; copy keeps all other fields.
 */
package io.mivezo.app.home.adapter

internal class CryptoCountUpdate(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.copy(cryptoCount = adapter.homeConfiguration.items.size)
        )
    }
}
