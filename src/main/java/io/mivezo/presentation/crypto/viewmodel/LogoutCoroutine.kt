/*
 * Runs a logout and reports it as UiState. It emits loading first, then success, or an error with
 * a localized logout message when the use case fails.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.UiState
import io.mivezo.app.R
import io.mivezo.domain.account.usecase.LogoutUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutCoroutine(
    private val viewModel: CryptoWalletViewModel
) {
    suspend operator fun invoke(downstream: FlowCollector<UiState<Unit>>) {
        downstream.emit(UiState.Loading)
        val result = viewModel.logoutUseCase.invoke(LogoutUseCase.Params(false))
        if (result.isSuccess) {
            downstream.emit(UiState.success(Unit))
        }
        // onFailure handles the other case of the same Result, so exactly one of success or error
        // follows the loading state.
        result.onFailure {
            downstream.emit(UiState.error(viewModel.strings.getString(R.string.lock_screen_logout_error)))
        }
    }
}
