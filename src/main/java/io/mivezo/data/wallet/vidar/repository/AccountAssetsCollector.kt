/*
 * Takes each emitted list of remote assets, has the repository map it into database models, and on
 * success replaces the stored account assets inside a transaction using
 * ReplaceAccountAssetsFromFlow. An exception thrown while mapping is logged as a warning instead
 * of being rethrown from emit.
 */
package io.mivezo.data.wallet.vidar.repository

import app.core.Logger
import app.core.RemoteAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AccountAssetsCollector(
    private val scope: CoroutineScope,
    private val repository: VidarRepository,
    private val hasToRefresh: Boolean
) : FlowCollector<List<RemoteAsset>> {
    override suspend fun emit(value: List<RemoteAsset>) {
        emitAssets(value)
    }

    private suspend fun emitAssets(assets: List<RemoteAsset>) {
        val result = runCatching { repository.mapToDatabaseModel(assets, hasToRefresh) }
        result.getOrNull()?.let {
            repository.accountAssetsQueries.transaction(
                body = ReplaceAccountAssetsFromFlow(repository, it),
                noEnclosing = false,
            )
        }
        result.exceptionOrNull()?.let {
            Logger.warn("Failed to obtain account assets data", it)
        }
    }
}
