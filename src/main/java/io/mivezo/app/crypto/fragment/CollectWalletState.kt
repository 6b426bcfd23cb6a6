/*
 * Collects the flow returned by logout() through WalletStateCollector, suspending while it runs.
 */
package io.mivezo.app.crypto.fragment

internal suspend fun CryptoWalletFragment.collectWalletState() {
    walletViewModel.logout().collect(WalletStateCollector(this))
}
