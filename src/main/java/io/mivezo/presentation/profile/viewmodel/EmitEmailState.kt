/*
 * Checks an email after a half-second pause. It emits Pending when the email passes and a Failure
 * with the invalid-email text otherwise.
 */
package io.mivezo.presentation.profile.viewmodel

import app.core.LoadResult2 as LoadResult
import app.core.ViewErrorText
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

public suspend fun EmailViewModel.emitEmailState(
    collector: FlowCollector<LoadResult>,
    email: String,
) {
    // wait for the input to settle before validating it
    delay(500L)
    // An empty string fails here before the regex is tried.
    if (email.isNotEmpty() && emailRegex.matches(email)) {
        collector.emit(LoadResult.Pending)
    } else {
        collector.emit(LoadResult.Failure(stringProvider.getString(ViewErrorText.invalidEmail)))
    }
}
