package io.mivezo.presentation.shop.viewmodel

import app.core.UiState
import app.core.ViewBindings
import app.core.mapToMessage
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FiatBalanceProvider(
    private val viewModel: ShopViewModel
) : () -> Flow<UiState<BalanceCurrency>> {
    override fun invoke(): Flow<UiState<BalanceCurrency>> =
        viewModel.getFiatBalance.observe(Unit)
            .map {
                // An error is rebuilt as an ActionState with a resolved message and a retry button
                // that re-sends the fiat balance request. Other states pass through unchanged.
                if (it is UiState.ActionState) {
                    UiState.ActionState(
                        message = mapToMessage(it.error, viewModel.repository).message,
                        actionText = viewModel.repository.resolve(ViewBindings.retry),
                    ) { viewModel.requestFiatBalance.send(Unit) }
                } else it
            }
}
