/*
 * Waits half a second, then checks the typed characters against the platform email pattern and
 * emits one result: Pending when valid, otherwise Failure with a localized invalid-email message.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.core.LoadResult2 as LoadResult
import androidx.core.util.PatternsCompat
import io.mivezo.app.R

suspend fun FlowCollector<LoadResult>.emailStateValidation(
    chars: CharArray,
    viewModel: ForgottenPinViewModel,
) {
    delay(500L)

    // Blank input fails before the pattern is tried.
    val isEmailVerified = chars.concatToString().let {
        it.isNotBlank() && PatternsCompat.EMAIL_ADDRESS.matcher(it).matches()
    }

    if (isEmailVerified) {
        emit(LoadResult.Pending)
    } else {
        emit(LoadResult.Failure(viewModel.resolver.getString(R.string.forgotten_pin_invalid_email_error)))
    }
}
