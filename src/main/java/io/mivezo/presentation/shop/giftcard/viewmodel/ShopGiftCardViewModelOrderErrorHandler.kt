/*
 * Converts a failure of the gift card order into one UiState emitted on the given collector, so
 * the caller's flow carries an error state rather than an exception.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.ErrorMapper
import app.core.UiState as OutcomeStateAction
import io.mivezo.core.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelOrderErrorHandler(private val viewModel: ShopGiftCardViewModel) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // Only BAD_REQUEST ApiExceptions go to manageErrorCodes; every other error becomes a
        // generic localized message.
        if (error !is ApiException || error.errorType != ApiException.HttpApiErrorType.BAD_REQUEST) {
            // Only the message of ErrorMapper's result reaches the error state.
            collector.emit(OutcomeStateAction.error(ErrorMapper.map(error, viewModel.stringProvider).message))
        } else {
            collector.emit(viewModel.manageErrorCodes(error))
        }
    }
}
