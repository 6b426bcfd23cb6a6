/*
 * Collects transactionsState and routes each emitted state to TransactionsStateCollector for this
 * fragment.
 */
package io.mivezo.app.crypto.fragment

suspend fun CryptoWalletFragment.bindTransactionsState() {
    activityViewModel.transactionsState.collect(TransactionsStateCollector(this))
}
