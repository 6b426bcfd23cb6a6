/*
 * Filters every ScanItem out of the items and pushes the result to the adapter. The new
 * configuration keeps only title, isLoading and isError, so other fields take their constructor
 * defaults.
 */
package io.mivezo.app.home.adapter

import app.core.CryptoItemBase
import app.core.HomeConfiguration

internal class ScanItemsRemoval(
    private val adapter: HomeAdapter
) : () -> Unit {
    override fun invoke() {
        adapter.updateConfiguration(
            adapter.homeConfiguration.run {
                HomeConfiguration(
                    items = items.filterNot { it is CryptoItemBase.ScanItem },
                    title = title,
                    isLoading = isLoading,
                    isError = isError
                )
            }
        )
    }
}
