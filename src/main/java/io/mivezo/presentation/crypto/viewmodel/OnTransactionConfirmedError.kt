/*
 * Turns a failure from the confirm step into an error UiState, emitting the message that
 * ErrorMapper derives from the throwable and the dispatchers.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.ErrorMapper
import app.core.UiState
import io.mivezo.presentation.crypto.model.TransactionSummaryModel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SendCryptoViewModel.onTransactionConfirmedError(
    collector: FlowCollector<UiState<TransactionSummaryModel>>,
    error: Throwable,
) {
    collector.emit(
        UiState.error(
            ErrorMapper.map(error, dispatchers).message,
        ),
    )
}
