/*
 * After a half-second delay, emits Pending for passwords of at least six characters, otherwise
 * Failure with a localized too-short message; for example, five characters fail.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.core.LoadResult2 as LoadResult
import io.mivezo.app.R

suspend fun FlowCollector<LoadResult>.passwordStateValidation(
    chars: CharArray,
    viewModel: ForgottenPinViewModel,
) {
    delay(500L)
    if (chars.isNotEmpty() && chars.size >= 6) {
        emit(LoadResult.Pending)
    } else {
        emit(LoadResult.Failure(viewModel.resolver.getString(R.string.forgotten_pin_too_short_error)))
    }
}
