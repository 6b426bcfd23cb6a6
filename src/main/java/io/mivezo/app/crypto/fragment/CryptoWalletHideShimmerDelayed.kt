package io.mivezo.app.crypto.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.core.gone

/**
 * Hides the transaction shimmer placeholder after a brief delay.
 */
internal fun CoroutineScope.hideShimmerDelayed(
    fragment: CryptoWalletFragment
) = launch {
    with(fragment.binding.walletActions) {
        // If the scope is cancelled during the 200 ms delay, the shimmer keeps running and stays
        // visible.
        kotlinx.coroutines.delay(200)
        transactionsShimmer.stopShimmer()
        transactionsShimmer.gone()
    }
}
