package io.mivezo.presentation.settings.deleteaccount

import app.core.UiState as ActionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Loading first, then exactly one Success or Error from the use case's Result.
 */
suspend fun FlowCollector<ActionState<Unit>>.deleteAccountAndLogout(
    viewModel: DeleteAccountViewModel,
) {
    emit(ActionState.Loading)

    // The use case reports failures through its Result instead of throwing
    viewModel.custodyUseCase(Unit)
        .onSuccess { emit(ActionState.Success(it)) }
        .onFailure { emit(ActionState.Error(it)) }
}
