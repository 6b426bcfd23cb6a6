/*
 * Records a page number as pending, so the not-loaded filter skips it while its load runs.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.PaginationState

class CryptoWalletTransactionsViewModelPendingIdsLambda(private val `$this`: CryptoWalletTransactionsViewModel) {
    suspend operator fun invoke(state: PaginationState) {
        `$this`.pendingTransactionIds.add(state.pageNumber)
    }
}
