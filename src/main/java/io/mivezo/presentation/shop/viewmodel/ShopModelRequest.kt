package io.mivezo.presentation.shop.viewmodel

import app.core.UiState
import app.core.ViewBindings
import app.core.mapToMessage
import app.core.wrap
import io.mivezo.presentation.util.retryOnConnectivityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShopModelRequest(
    private val viewModel: ShopViewModel
) : () -> Flow<UiState<Unit>> {
    override fun invoke(): Flow<UiState<Unit>> =
        flow<UiState<Unit>> {
            emit(UiState.Loading)
            // getOrThrow turns a failed result into an exception, so the operator below maps it to
            // an ActionState. selectedBrand changes only on success.
            viewModel.shopUseCase.invoke(Unit).getOrThrow()
                .let {
                    viewModel.selectedBrand.value = it
                }
            emit(UiState.wrap(Unit))
        }.retryOnConnectivityException { error ->
            UiState.ActionState(
                message = mapToMessage(error, viewModel.repository).message,
                actionText = viewModel.repository.resolve(ViewBindings.retry),
            ) {
                // Retry re-sends on requestShopModel rather than restarting this flow directly.
                viewModel.requestShopModel.send(Unit)
            }
        }
}
