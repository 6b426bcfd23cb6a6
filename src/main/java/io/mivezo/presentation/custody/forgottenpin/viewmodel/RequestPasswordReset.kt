/*
 * Requests a password reset for the current form data and reports progress to the collector:
 * Loading first, then one success or failure state. Along the way it sets the view model's
 * tooManyRequests flag from the outcome and, for one error code, clears the password input.
 * Failures are sorted by whether they are an ApiException and then by error type or error code.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import io.mivezo.core.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import app.core.ErrorMapper
import app.core.UiState
import io.mivezo.app.R

suspend fun FlowCollector<UiState<Unit>>.requestPasswordReset(viewModel: ForgottenPinViewModel) {
    emit(UiState.Loading)
    viewModel.requestPasswordResetUseCase(viewModel.formData.value)
        .onSuccess {
            // Success also sets tooManyRequests to true, the same value a rate-limit error gives.
            viewModel.tooManyRequests = true
            emit(UiState.emitSuccess(Unit))
        }
        .onFailure { throwable ->
            if (throwable is ApiException) {
                // Any other API error type clears the flag, while failures that are not
                // ApiException leave it unchanged.
                viewModel.tooManyRequests =
                    throwable.errorType == ApiException.HttpApiErrorType.TOO_MANY_REQUESTS
                when (throwable.errorType) {
                    ApiException.HttpApiErrorType.TOO_MANY_REQUESTS -> {
                        emit(
                            UiState.emitFailure(
                                errorMessage = throwable.message,
                                errorCode = "TOO_MANY_REQUESTS_ERROR_CODE",
                            ),
                        )
                    }

                    else -> {
                        if (throwable.errorCodes.contains("invalid_request")) {
                            // An invalid_request error empties the password input and reports the
                            // invalid-email message with that code.
                            viewModel.passwordInput.value = CharArray(0)
                            emit(
                                UiState.emitFailure(
                                    viewModel.resolver.getString(R.string.forgotten_pin_invalid_email_error),
                                    "invalid_request",
                                ),
                            )
                        } else {
                            emit(UiState.emitFailure(errorMessage = ErrorMapper.map(throwable, viewModel.resolver).message))
                        }
                    }
                }
            } else {
                // Non-API failures show the exception message, or the generic error text when that
                // message is null.
                emit(
                    UiState.emitFailure(
                        errorMessage = throwable.message ?: viewModel.resolver.getString(R.string.error_generic),
                    ),
                )
            }
        }
}
