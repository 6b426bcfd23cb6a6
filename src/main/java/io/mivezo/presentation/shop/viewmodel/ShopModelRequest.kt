/*
 * Loads the shop through shopUseCase and stores its gift cards as brands in selectedBrand. It
 * reports progress as Loading, then a wrapped Unit once the model is stored. Failures reaching the
 * handler become an action state whose retry sends on requestShopModel.
 */
package io.mivezo.presentation.shop.viewmodel

import app.core.ErrorMapper
import app.core.ShopModel
import app.core.UiState
import app.core.ViewBindings
import io.mivezo.app.R
import io.mivezo.presentation.util.retryOnConnectivityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShopModelRequest(
    private val viewModel: ShopViewModel
) : () -> Flow<UiState<Unit>> {
    override fun invoke(): Flow<UiState<Unit>> =
        flow<UiState<Unit>> {
            emit(UiState.Loading)
            // getOrThrow turns a failed result into an exception, so the success state is never
            // emitted after a failure.
            viewModel.shopUseCase.invoke(Unit).getOrThrow()
                .let {
                    viewModel.selectedBrand.value = ShopModel(brands = it.giftCards)
                }
            emit(UiState.wrap(Unit))
        }.retryOnConnectivityException { error: Throwable ->
            UiState.ActionState(
                message = ErrorMapper.map(error, viewModel.repository).message,
                actionText = viewModel.repository.resolve(R.string.retry),
            ) {
                // Retry only sends Unit on requestShopModel and does not restart this flow itself.
                viewModel.requestShopModel.trySend(Unit)
            }
        } as Flow<UiState<Unit>>
}
