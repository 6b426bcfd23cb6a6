/*
 * Exposes the accumulated transaction result stored in errorState as a flow, skipping nulls so
 * collectors only receive merged page results.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.PaginatedResult
import core.WalletTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class CryptoWalletTransactionsViewModelPaginatedResultLambda(private val `$this`: CryptoWalletTransactionsViewModel) : () -> Flow<PaginatedResult<List<WalletTransaction>>> {
    override fun invoke(): Flow<PaginatedResult<List<WalletTransaction>>> {
        val _errorState = this.`$this`.errorState
        return _errorState.filterNotNull()
    }
}
