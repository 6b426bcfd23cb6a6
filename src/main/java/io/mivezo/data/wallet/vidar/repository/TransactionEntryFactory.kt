/*
 * Builds a TransactionEntry by resolving the asset id through the repository and keeping the
 * amount string unchanged.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.TransactionEntry

internal class TransactionEntryFactory(
    private val repository: VidarRepository
) : (String, String) -> TransactionEntry {
    override fun invoke(assetId: String, amount: String) = TransactionEntry(
        amount = amount,
        asset = repository.findAsset(assetId)
    )
}
