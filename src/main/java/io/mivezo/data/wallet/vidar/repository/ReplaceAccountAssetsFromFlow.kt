/*
 * Transaction body used by AccountAssetsCollector that clears the stored account assets, then
 * inserts each given one in list order, so an empty list leaves none stored.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.AccountAsset
import app.core.Transaction

internal class ReplaceAccountAssetsFromFlow(
    private val repository: VidarRepository,
    private val accountAssets: List<AccountAsset>
) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        with(repository) {
            accountAssetsQueries.clear()
            accountAssets.forEach { accountAssetsQueries.insert(it) }
        }
    }
}
