package io.mivezo.presentation.custody.forgottenpin.viewmodel

import io.mivezo.core.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import shared.Strings
import app.core.UiState
import shared.emitSuccess

suspend fun FlowCollector<UiState>.verifyPasswordResetCode(viewModel: ForgottenPinViewModel) {
    emit(UiState.Loading)
    viewModel.verifyCodeUseCase(viewModel.formData.value)
        .onSuccess {
            // The returned token replaces the password field, and the saved copy under
            // "forgotten_pin_data" matches the new flow value.
            it?.let { token ->
                // The new form data is persisted on every update attempt.
                viewModel.formData.update { data ->
                    data.copy(password = token.toCharArray()).also { updated ->
                        viewModel.stateStore.save(updated, "forgotten_pin_data")
                    }
                }
                emit(UiState.emitSuccess(Unit))
            }
        }
        .onFailure { throwable ->
            if (throwable is ApiException) {
                when (throwable.errorType) {
                    // A wrong recovery code gets its own error code so it can be told apart.
                    ApiException.HttpApiErrorType.INCORRECT_ACCOUNT_RECOVERY_CODE -> {
                        emit(
                            UiState.emitFailure(
                                errorMessage = throwable.message,
                                errorCode = "INCORRECT_ACCOUNT_RECOVERY_CODE_ERROR_CODE",
                            ),
                        )
                    }

                    else -> {
                        // Other API errors pass their message through with no error code.
                        emit(
                            UiState.emitFailure(
                                errorMessage = throwable.message,
                            ),
                        )
                    }
                }
            } else {
                // Falls back to the generic error text when the throwable has no message.
                emit(
                    UiState.emitFailure(
                        errorMessage = throwable.message ?: viewModel.resolver.resolve(Strings.genericError),
                    ),
                )
            }
        }
}
