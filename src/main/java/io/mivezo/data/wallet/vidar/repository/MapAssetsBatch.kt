/*
 * Turns remote assets into AccountAsset entries by asking the repository for each asset's record,
 * with at most 10 lookups running concurrently. Longer lists are chunked, and the chunks are
 * mapped one after another by nested batches, so the output keeps the input order.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.AccountAsset
import app.core.RemoteAsset
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class MapAssetsBatch(
    private val repository: VidarRepository,
    private val assets: List<RemoteAsset>,
    private val hasToRefreshAssetData: Boolean
) {
    suspend fun mapAssets(): List<AccountAsset> = coroutineScope {
        // For example, 25 assets become chunks of 10, 10 and 5, and a failed fetch in any chunk
        // fails the whole call.
        if (assets.size <= 10) {
            assets.map { asset ->
                async {
                    val assetId = asset.policyId
                    val assetName = asset.assetName
                    val quantity = asset.quantity.toString()

                    val foundAsset = repository.fetchAsset(
                        assetId,
                        assetName,
                        quantity,
                        refreshAssetData = hasToRefreshAssetData
                    )

                    AccountAsset(foundAsset.id(), quantity)
                }
            }.awaitAll()
        } else {
            // Larger lists are mapped in batches of 10
            assets.chunked(10).flatMap { chunkedAssets ->
                MapAssetsBatch(repository, chunkedAssets, hasToRefreshAssetData).mapAssets()
            }
        }
    }
}
