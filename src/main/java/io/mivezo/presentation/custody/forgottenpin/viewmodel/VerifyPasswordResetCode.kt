/*
 * Verifies the reset code in the current form data, emitting Loading and then a success or failure
 * state. A returned token is written into the form data and saved in the view model's state store
 * before success is reported. API failures become UI failures, with a dedicated error code when
 * the server flags an incorrect recovery code.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import io.mivezo.core.exception.ApiException
import io.mivezo.domain.custody.model.copy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.core.UiState
import io.mivezo.app.R

suspend fun FlowCollector<UiState<Unit>>.verifyPasswordResetCode(viewModel: ForgottenPinViewModel) {
    emit(UiState.Loading)
    viewModel.verifyCodeUseCase(viewModel.formData.value)
        .onSuccess {
            // The returned token fills the reset-token field, and the saved copy under
            // "forgotten_pin_data" matches the new flow value.
            (it as String?)?.let { token ->
                // The new form data is persisted on every update attempt.
                viewModel.formData.update { data ->
                    data.copy(resetToken = token.toCharArray()).also { updated ->
                        viewModel.stateStore["forgotten_pin_data"] = updated
                    }
                }
                // Success is emitted only inside the let, so a null token result emits nothing
                // after Loading.
                emit(UiState.emitSuccess(Unit))
            }
        }
        .onFailure { throwable ->
            if (throwable is ApiException) {
                when {
                    // This check looks at the error code list rather than the HTTP error type.
                    throwable.errorCodes.contains("incorrect_account_recovery_code") -> {
                        emit(
                            UiState.emitFailure(
                                errorMessage = throwable.message,
                                errorCode = "INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE",
                            ),
                        )
                    }

                    else -> {
                        emit(
                            UiState.emitFailure(
                                errorMessage = throwable.message,
                            ),
                        )
                    }
                }
            } else {
                // Non-API failures fall back to the generic error text when the message is null.
                emit(
                    UiState.emitFailure(
                        errorMessage = throwable.message ?: viewModel.resolver.getString(R.string.error_generic),
                    ),
                )
            }
        }
}
