/*
 * Transaction body that clears all stored account assets and then inserts each given asset in list
 * order, so an empty list leaves nothing stored.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.AccountAsset
import app.core.Transaction

internal class ReplaceAccountAssets(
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
