/*
 * Wraps a flow of pagination states. Each collect call routes every upstream value through a new
 * not-loaded collector, so collectors only see pages that are neither loaded nor pending.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.PaginationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that drops pages which are already loaded or pending.
 */
class CryptoWalletTransactionsViewModelNotLoadedFlow(private val `$this_transactionsState`: Flow<PaginationState>, private val `$this`: CryptoWalletTransactionsViewModel) : Flow<PaginationState> {
    override suspend fun collect(collector: FlowCollector<PaginationState>) {
        val notLoadedCollector = CryptoWalletTransactionsViewModelNotLoadedCollector(collector, `$this`)
        this.`$this_transactionsState`.collect(notLoadedCollector)
    }
}
