/*
 * Supplies the view model's selectedTransaction as a flow that skips its null values.
 */
package io.mivezo.presentation.credit.transaction.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

internal class TransactionPageLambda(
  private val viewModel: CreditTransactionsViewModel
) : () -> Flow<Any> {
  override fun invoke(): Flow<Any> = viewModel.selectedTransaction.filterNotNull()
}
