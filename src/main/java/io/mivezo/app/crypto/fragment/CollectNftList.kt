/*
 * Drops null request states and passes each remaining NFT list to NftListCollector.
 */
package io.mivezo.app.crypto.fragment

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun CryptoWalletFragment.collectNftList() {
    walletViewModel.requestState.filterNotNull()
            .collect(NftListCollector(this))
}
