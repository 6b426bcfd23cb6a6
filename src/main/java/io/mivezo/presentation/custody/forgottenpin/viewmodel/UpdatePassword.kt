/*
 * Submits the current form data to the update-password use case, emitting Loading and then either
 * Success or a Failure whose message comes from ErrorMapper for any thrown error.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.ErrorMapper
import app.core.UiState

suspend fun FlowCollector<UiState<Unit>>.updatePassword(viewModel: ForgottenPinViewModel) {
    emit(UiState.Loading)
    viewModel.updatePasswordUseCase(viewModel.formData.value)
        .onSuccess {
            emit(UiState.emitSuccess(Unit))
        }
        .onFailure { throwable ->
            emit(UiState.emitFailure(errorMessage = ErrorMapper.map(throwable, viewModel.resolver).message))
        }
}
