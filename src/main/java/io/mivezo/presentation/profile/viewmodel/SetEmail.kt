/*
 * Saves the current emailText, emitting Loading first and then either success or a failure message
 * mapped by ErrorMapper.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.UiState
import app.core.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector

public suspend fun EmailViewModel.setEmail(
    collector: FlowCollector<UiState<Unit>>,
) {
    // This is emitted before the call, so collectors see Loading for the whole request.
    collector.emit(UiState.Loading)

    setEmailUseCase(emailText.value.toString())
        .onSuccess {
            collector.emit(UiState.success(Unit))
        }.onFailure { throwable ->
            collector.emit(UiState.failed(ErrorMapper.map(throwable, stringProvider).message))
        }
}
