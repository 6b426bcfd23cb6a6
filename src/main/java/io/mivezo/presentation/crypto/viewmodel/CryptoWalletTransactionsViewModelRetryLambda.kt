package io.mivezo.presentation.crypto.viewmodel

import app.core.ViewExtensions

class CryptoWalletTransactionsViewModelRetryLambda(private val `$this`: CryptoWalletTransactionsViewModel) : () -> Unit {
    override fun invoke() {
        retry()
    }

    /**
     * Posts a refresh request, then resets the record of loaded pages that the filter checks.
     */
    private fun retry() {
        `$this`.refreshRequests.post(Unit)
        ViewExtensions.reset(`$this`.loadedTransactionIds)
    }
}
