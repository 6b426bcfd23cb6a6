/*
 * Turns a preview failure into an action-state emission: it drops any stored preview, then maps an
 * HTTP conflict from the API to the insufficient-ADA message with its error code, and any other
 * error through ErrorMapper.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import app.core.UiState
import app.core.ViewBindings
import app.core.WalletAccount
import io.mivezo.app.R
import io.mivezo.core.exception.ApiException

class TransactionPreviewError(
    private val viewModel: SendCryptoViewModel,
) {

    suspend fun invokeSuspend(
        flowCollector: FlowCollector<UiState<WalletAccount>>,
        error: Throwable,
    ) {
        // Cleared before emitting, so a stale preview does not stay beside the error.
        viewModel.previewState.value = null
        val value = if ((error as? ApiException)?.errorType == ApiException.HttpApiErrorType.CONFLICT) {
            UiState.ActionState(
                viewModel.dispatchers.resolve(R.string.insufficient_ada_subtitle),
                errorCode = "insufficient_ada_balance",
            )
        } else {
            UiState.ActionState(ErrorMapper.map(error, viewModel.dispatchers).value)
        }
        flowCollector.emit(value)
    }
}
