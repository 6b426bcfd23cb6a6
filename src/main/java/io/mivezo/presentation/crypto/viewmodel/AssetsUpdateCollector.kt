/*
 * Stores each new pair of asset and NFT lists in the view model's state flows. It signals a
 * refresh when either list differs from the one stored before.
 */
package io.mivezo.presentation.crypto.viewmodel

import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

internal class AssetsUpdateCollector(
    private val assetsState: MutableStateFlow<List<Crypto>?>,
    private val requestState: MutableStateFlow<List<Nft>?>,
    private val assetsRefreshes: MutableSharedFlow<Unit>
) : FlowCollector<Pair<List<Crypto>, List<Nft>>> {

    override suspend fun emit(pair: Pair<List<Crypto>, List<Nft>>) {
        val (assets, requests) = pair
        val currentAssets = assetsState.value
        // A null current value means nothing has been stored yet, so a first load never counts as
        // a change. For example, null followed by [A] gives false, while [A] followed by [A, B]
        // gives true.
        val assetsChanged = currentAssets != null && currentAssets != assets
        val currentRequests = requestState.value
        val requestsChanged = currentRequests != null && currentRequests != requests
        assetsState.value = assets
        requestState.value = requests
        if (assetsChanged || requestsChanged) {
            // tryEmit does not suspend, so a signal that cannot be buffered is dropped.
            assetsRefreshes.tryEmit(Unit)
        }
    }
}
