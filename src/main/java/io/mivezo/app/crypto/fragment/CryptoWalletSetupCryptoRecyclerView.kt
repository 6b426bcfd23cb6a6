package io.mivezo.app.crypto.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import app.core.ListItem

/**
 * Feeds the non-null crypto list from the view model into the crypto adapter.
 */
internal fun CoroutineScope.setupCryptoRecyclerView(
    fragment: CryptoWalletFragment
) = launch {
    // Null emissions are skipped, so the adapter keeps its last list. Collection lasts until the
    // scope is cancelled.
    fragment.walletViewModel.assetsState
        .filterNotNull()
        .collect { list ->
            fragment.cryptoAdapter.submitItems(list.map { ListItem.CryptoItem(it) })
        }
}
