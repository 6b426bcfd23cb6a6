/*
 * Loads one page of wallet transactions through the use case and emits a UiState for the outcome.
 * On success the page number is recorded as loaded and its items are appended to the shared
 * accumulated result. On failure the page state is stepped back and an error is emitted.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.ErrorMapper
import app.core.MiscUtils
import app.core.PaginatedResult
import app.core.PaginationState
import app.core.UiState
import core.WalletTransaction
import kotlinx.coroutines.flow.FlowCollector

class CryptoWalletTransactionsViewModelPageLoadLambda(
    private val `$state`: PaginationState,
    private val `$this`: CryptoWalletTransactionsViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<UiState<*>>) {
        val loadingState = `$this`.loadingState
        when {
            // Page 0 emits a full Loading state. Later pages instead set loadingState to true, and
            // the load flow's completion sets it back to false.
            `$state`.pageNumber == 0 -> collector.emit(UiState.Loading)
            else -> loadingState.value = true
        }
        val pageNumber = `$state`.pageNumber
        val result = `$this`.transactionsUseCase.invoke(pageNumber)
        val exception = result.exceptionOrNull()
        val newWrapper = if (exception == null) {
            val page = result.getOrThrow()
            `$this`.loadedTransactionIds.add(page.page)
            // The compare-and-set loop retries if errorState changed in between, so no appended
            // page is lost. For example, held items [a, b] plus page 2's [c] give [a, b, c],
            // carrying page 2's number and hasMore.
            while (true) {
                val errorState = `$this`.errorState
                val currentValue = errorState.value
                val updatedValue = when (currentValue) {
                    null -> page
                    else -> {
                        val mergedResult = currentValue.result + page.result
                        PaginatedResult<List<WalletTransaction>>(page.page, ArrayList(mergedResult), page.hasMore)
                    }
                }
                if (errorState.compareAndSet(currentValue, updatedValue)) break
            }

            UiState.success(Unit)
        } else {
            // Step the page state back so the failed page can be requested again
            if (pageNumber > 0) {
                while (true) {
                    val pageState = `$this`.pageState
                    val currentState = pageState.value
                    // A failure on page 3 writes page 2. A failure on page 0 leaves the state as
                    // it is.
                    val updatedState = PaginationState(pageNumber - 1)
                    if (pageState.compareAndSet(currentState, updatedState)) break
                }
            }

            // Only a failed first page offers a retry
            when (pageNumber) {
                0 -> UiState.error(
                    ErrorMapper.map(exception, `$this`.dispatchers).message,
                    retry = CryptoWalletTransactionsViewModelRetryLambda(`$this`)
                )
                else -> UiState.error(ErrorMapper.map(exception, `$this`.dispatchers).message)
            }
        }
        collector.emit(newWrapper)
    }
}
