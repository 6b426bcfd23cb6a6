package io.mivezo.presentation.crypto.viewmodel

import app.core.PaginationState
import app.core.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Builds the load flow for one page; when it completes, loading ends and the page is no longer pending.
 */
class CryptoWalletTransactionsViewModelLoadPageFlow(private val `$this`: CryptoWalletTransactionsViewModel) {
    suspend operator fun invoke(`$state`: PaginationState): Flow<UiState<*>> {
        val pageLoad = CryptoWalletTransactionsViewModelPageLoadLambda(`$state`, `$this`)
        val pageLoadFlow = flow<UiState<*>> { pageLoad(this) }
        // onCompletion runs on success, failure and cancellation. The loading flag and pending
        // mark are therefore cleared in every case, and the page can be requested again.
        return pageLoadFlow.onCompletion { cause ->
            `$this`.loadingState.value = false
            `$this`.pendingTransactionIds.remove(`$state`.pageNumber)
        }
    }
}
