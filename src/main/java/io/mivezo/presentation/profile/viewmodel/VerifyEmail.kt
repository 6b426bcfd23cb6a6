/*
 * Verifies an email, emitting Loading, then success, or a failure with a title and an optional
 * description. ApiExceptions with two specific error-type ordinals get their own localized title
 * and description pairs. Every other error falls back to ErrorMapper's message with a null
 * description.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.UiState
import app.core.ViewErrorText
import app.core.ErrorMapper
import io.mivezo.core.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector

public suspend fun EmailViewModel.verifyEmail(
    collector: FlowCollector<UiState<Unit>>,
    email: String,
) {
    collector.emit(UiState.Loading)

    verifyEmailUseCase(email)
        .onSuccess {
            collector.emit(UiState.success(Unit))
        }.onFailure { throwable ->
            val (title, message) = when(throwable) {
                is ApiException -> {
                    // error types are matched by their position in the error type enum
                    when(throwable.errorType.ordinal) {
                        // The match depends on the enum's declaration order, so reordering the
                        // error type enum silently changes which branch runs.
                        2 -> {
                            stringProvider.getString(ViewErrorText.emailAlreadyAssignTitle) to
                                    stringProvider.getString(ViewErrorText.emailAlreadyAssignDescription)
                        }

                        5 -> {
                            stringProvider.getString(ViewErrorText.emailRequireConfirmTitle) to
                                    stringProvider.getString(ViewErrorText.emailRequireConfirmDescription)
                        }

                        else -> {
                            ErrorMapper.map(throwable, stringProvider).message to null
                        }
                    }
                }

                else -> {
                    ErrorMapper.map(throwable, stringProvider).message to null
                }
            }
            // The description is null in every fallback branch, so only the two ordinal cases send
            // a second text.
            collector.emit(UiState.failed(title, message))
        }
}
