package io.mivezo.presentation.crypto.viewmodel

import app.core.Strings
import app.core.UiState
import app.core.success
import io.mivezo.domain.account.usecase.LogoutUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class LogoutCoroutine(
    private val viewModel: CryptoWalletViewModel
) {
    suspend operator fun invoke(downstream: FlowCollector<UiState<Unit>>) {
        // Loading always comes before exactly one Success or Error.
        downstream.emit(UiState.Loading)
        val result = viewModel.logoutUseCase.invoke(LogoutUseCase.Params(false))
        if (result.isSuccess) {
            downstream.emit(UiState.success(Unit))
        }
        // Any failure reports only a fixed localized label, and the underlying error is dropped.
        result.onFailure {
            downstream.emit(UiState.error(viewModel.strings.get(Strings.logoutErrorLabel)))
        }
    }
}
