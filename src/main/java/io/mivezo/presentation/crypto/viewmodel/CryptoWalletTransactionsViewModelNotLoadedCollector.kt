/*
 * Filters pagination states so the downstream collector only receives pages whose number is in
 * neither the view model's loaded set nor its pending set. Rejected pages are dropped without any
 * signal.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.PaginationState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that passes on only pages that are neither loaded nor pending.
 */
class CryptoWalletTransactionsViewModelNotLoadedCollector(
    private val `$downstream`: FlowCollector<PaginationState>,
    private val `$this`: CryptoWalletTransactionsViewModel
) : FlowCollector<PaginationState> {
    override suspend fun emit(value: PaginationState) {
        val pageNumber = value.pageNumber
        // For example, page 2 is skipped once it is loaded or while its load is pending.
        val contained = pageNumber in `$this`.loadedTransactionIds ||
            value.pageNumber in `$this`.pendingTransactionIds
        if (!contained) {
            `$downstream`.emit(value)
        }
    }
}
