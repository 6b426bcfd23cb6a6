/*
 * Turns the view model's page requests into a flow of UI states, loading each requested page from
 * transactionRepository. The view model's loaded and pending page sets decide which requests run;
 * this flow adds to both sets, and the finally block clears the pending entry. Loaded pages are
 * appended to selectedTransaction, and a failed later page moves pageState back one page.
 */
package io.mivezo.presentation.credit.transaction.viewmodel

import app.core.ErrorMapper
import app.core.PaginationState
import app.core.UiState
import app.core.PaginatedResult
import io.mivezo.domain.credit.transaction.model.CreditTransaction
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalCoroutinesApi::class)
internal class TransactionsStateLambda(
  private val viewModel: CreditTransactionsViewModel
) : () -> Flow<Any> {
  /**
   * flatMapLatest cancels an older page's inner flow when a newer page state passes the filter.
   */
  override fun invoke(): Flow<Any> =
    viewModel.pageState
      // Skip pages that are already loaded or still being loaded.
      .filterNot { state ->
        state.page in viewModel.loadedTransactionIds ||
          state.page in viewModel.pendingTransactionIds
      }
      .onEach { state ->
        viewModel.pendingTransactionIds.add(state.page)
      }
      .flatMapLatest { paginationState ->
        flow {
          try {
          // Page 1 replaces the screen with a loading state; later pages only set isLoading, so
          // items already shown stay visible.
          if (paginationState.page == 1) {
            emit(UiState.loading())
          } else {
            viewModel.isLoading.value = true
          }
          val page = paginationState.page
          val result = viewModel.transactionRepository(page)
          val error = result.exceptionOrNull()
          if (error == null) {
            @Suppress("UNCHECKED_CAST")
            val newPage = result.getOrNull() as PaginatedResult<List<CreditTransaction>>
            viewModel.loadedTransactionIds.add(newPage.page)
            // Retry until no other writer changed the selection in between. New items go last:
            // page 2 [c, d] merged onto [a, b] gives [a, b, c, d].
            do {
              @Suppress("UNCHECKED_CAST")
              val current = viewModel.selectedTransaction.value as PaginatedResult<List<CreditTransaction>>?
              val newValue = if (current != null) {
                // The merged value takes page and hasMore from the new page.
                PaginatedResult<List<CreditTransaction>>(newPage.page, ArrayList(current.result + newPage.result), newPage.hasMore)
              } else {
                newPage
              }
            } while (!viewModel.selectedTransaction.compareAndSet(current, newValue))
            viewModel.isLoading.value = false
            emit(UiState.success(Unit))
          } else {
            // If page 3 fails, pageState is set to 2; when page 2 is already loaded the filter
            // drops that value, and page 3 can be requested again.
            if (page > 1) {
              viewModel.isLoading.value = false
              var pageState: PaginationState
              do {
                pageState = viewModel.pageState.value
              } while (!viewModel.pageState.compareAndSet(pageState, PaginationState(page - 1)))
            }
            // Only a page 1 error offers a retry, which sends to refreshRequests.
            if (page == 1) {
              emit(
                UiState.error(
                  ErrorMapper.map(error, viewModel.accountRepository).message,
                  retry = { viewModel.refreshRequests.trySend(Unit) }
                )
              )
            } else {
              emit(
                UiState.error(
                  ErrorMapper.map(error, viewModel.accountRepository).message
                )
              )
            }
          }
          } finally {
            // Runs on success, error or cancellation, so a page is never left pending.
            viewModel.pendingTransactionIds.remove(paginationState.page)
          }
        }
      }
}
