/*
 * Feeds each fiat total emitted by the view model to FiatTotalCollector.
 */
package io.mivezo.app.crypto.fragment

internal suspend fun CryptoWalletFragment.collectFiatTotal() {
    walletViewModel.fiatTotal
            .collect(FiatTotalCollector(this))
}
