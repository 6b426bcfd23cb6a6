package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.UiState
import shared.emitSuccess
import shared.handleError

suspend fun FlowCollector<UiState>.updatePassword(viewModel: ForgottenPinViewModel) {
    emit(UiState.Loading)
    // Every failure, not only ApiException, goes through handleError, and its cause becomes the
    // message.
    viewModel.updatePasswordUseCase(viewModel.formData.value)
        .onSuccess {
            emit(UiState.emitSuccess(Unit))
        }
        .onFailure { throwable ->
            emit(UiState.emitFailure(errorMessage = throwable.handleError(viewModel.resolver).cause))
        }
}
