package io.mivezo.presentation.crypto.viewmodel
import app.core.CameraPreconditions

import app.core.PaginationState
import app.core.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach

/**
 * Transactions flow — skips pages already loaded or pending, marks each remaining page as pending
 * and maps it to the UiState flow of its load.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class CryptoWalletTransactionsViewModelTransactionsStateLambda(private val `$receiver`: CryptoWalletTransactionsViewModel) : () -> Flow<UiState<*>> {
    override fun invoke(): Flow<UiState<*>> {
        val notLoadedFlow = CryptoWalletTransactionsViewModelNotLoadedFlow(`$receiver`.pageState, `$receiver`)
        val pendingIds = CryptoWalletTransactionsViewModelPendingIdsLambda(`$receiver`)
        // The page is marked pending before its load starts. A repeat emission of the same page
        // during the load is then filtered out.
        val pendingOnEach = notLoadedFlow.onEach { state ->
            pendingIds(state)
        }
        val loadPage = CryptoWalletTransactionsViewModelLoadPageFlow(`$receiver`)
        // Each remaining page is mapped to its own load flow, and these are flattened into one
        // UiState stream.
        return pendingOnEach.flatMapConcat { state: PaginationState -> loadPage(state) }
    }
}
