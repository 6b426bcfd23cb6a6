/*
 * Wraps the balance repository's UiState stream, passing every state through in order except
 * Error. Each Error becomes an ActionState with a mapped message and a fixed title, and its action
 * sends Unit on the view model's fiatBalanceChannel.
 */
package io.mivezo.presentation.mobile.viewmodel

import app.core.ErrorMapper
import app.core.ViewBindings
import app.core.UiState
import io.mivezo.app.R
import io.mivezo.domain.credit.model.BalanceCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FiatBalanceFlowFactory(
    private val viewModel: ESimDetailViewModel,
) : () -> Flow<UiState<BalanceCurrency>> {

    override fun invoke(): Flow<UiState<BalanceCurrency>> {
        // The upstream flow is fetched once, when invoke is called. Each later collect of the
        // returned flow collects that same upstream again.
        val upstream = viewModel.balanceRepository.invoke(Unit)
        return object : Flow<UiState<BalanceCurrency>> {
            override suspend fun collect(collector: FlowCollector<UiState<BalanceCurrency>>) {
                upstream.collect { state ->
                    val mapped = when (state) {
                        // Error states are replaced by one whose action signals fiatBalanceChannel
                        is UiState.Error -> {
                            val message = ErrorMapper
                                .map(state.throwable, viewModel.stringProvider).message
                            val title = viewModel.stringProvider
                                .getString(R.string.fiat_balance_error)
                            UiState.ActionState(
                                message = message,
                                title = title,
                            ) { viewModel.fiatBalanceChannel.trySend(Unit) }
                        }

                        else -> state
                    }
                    // Loading, Success and other non-error states pass through unchanged.
                    collector.emit(mapped)
                }
            }
        }
    }
}
