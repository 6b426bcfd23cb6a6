/*
 * Retry action for a failed first page: it sends a refresh request, then clears every loaded page
 * number.
 */
package io.mivezo.presentation.crypto.viewmodel

class CryptoWalletTransactionsViewModelRetryLambda(private val `$this`: CryptoWalletTransactionsViewModel) : () -> Unit {
    override fun invoke() {
        retry()
    }

    private fun retry() {
        `$this`.refreshRequests.trySend(Unit)
        `$this`.loadedTransactionIds.clear()
    }
}
