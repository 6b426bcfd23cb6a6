/*
 * Wraps the view model's fiat balance stream so that an error becomes an action state with a retry
 * button. Every other state passes through unchanged.
 */
package io.mivezo.presentation.shop.viewmodel

import app.core.ErrorMapper
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.app.R
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FiatBalanceProvider(
    private val viewModel: ShopViewModel
) : () -> Flow<UiState<BalanceCurrency>> {
    override fun invoke(): Flow<UiState<BalanceCurrency>> =
        viewModel.getFiatBalance(Unit)
            .map {
                // Only Error is rewritten. The message comes from ErrorMapper, and the retry
                // action just sends Unit on requestFiatBalance.
                if (it is UiState.Error) {
                    UiState.ActionState(
                        message = ErrorMapper.map(it.throwable, viewModel.repository).message,
                        actionText = viewModel.repository.resolve(R.string.retry),
                    ) { viewModel.requestFiatBalance.trySend(Unit) }
                } else it
            }
}
