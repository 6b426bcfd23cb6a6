/*
 * After a half-second delay, compares both character arrays element by element and emits Pending
 * if they match, otherwise Failure with a localized mismatch message; two empty arrays match.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.core.LoadResult2 as LoadResult
import io.mivezo.app.R

suspend fun FlowCollector<LoadResult>.repeatPasswordValidation(
    password: CharArray,
    repeatedPassword: CharArray,
    viewModel: ForgottenPinViewModel,
) {
    delay(500L)

    if (password.contentEquals(repeatedPassword)) {
        emit(LoadResult.Pending)
    } else {
        emit(LoadResult.Failure(viewModel.resolver.getString(R.string.forgotten_pin_do_not_match_error)))
    }
}
