package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.ErrorMapper
import common.Strings
import app.core.UiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The getter builds a new cold flow on each read, so every collection calls dataSource again.
 */
internal val BrandGiftCardsViewModel.giftCards
    get() = flow {
        // getOrThrow rethrows a failure so the catch below emits the error state instead of a
        // success.
        emit(UiState.success(dataSource.invoke(brand).getOrThrow()))
    }.catch { cause ->
        // Failures become an error state whose action asks for a reload.
        emit(
            UiState.error(
                message = ErrorMapper.map(cause, repository).message,
                cta = repository.getString(Strings.retry),
                onRetry = {
                    requests.trySend(Unit)
                },
            )
        )
    }
