/*
 * Builds a flow that loads the brand's gift cards from dataSource and emits either a success state
 * or a retryable error state.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.ErrorMapper
import io.mivezo.app.R
import app.core.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Each read of this property creates a new cold flow, so the load runs once per collection.
 */
internal val BrandGiftCardsViewModel.giftCardsRequest: Flow<UiState<Any>>
    get() = flow {
        // getOrThrow rethrows a failed result so that the catch below handles it.
        emit(UiState.success(dataSource.invoke(brand).getOrThrow()))
    }.catch { cause ->
        // Failures become an error state whose action asks for a reload.
        emit(
            UiState.error(
                message = ErrorMapper.map(cause, repository).message,
                actionText = repository.getString(R.string.retry),
                retry = {
                    requests.trySend(Unit)
                },
            )
        )
    }
