/*
 * Runs the repeat-password check in an inner flow and passes its result downstream, setting the
 * view model's repeat-password loading flag from each result before that result is emitted.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.core.LoadResult2 as LoadResult

suspend fun FlowCollector<LoadResult>.repeatPasswordFlatMapLatest(
    pair: Pair<CharArray, CharArray>,
    viewModel: ForgottenPinViewModel,
) {
    emitAll(
        flow {
            repeatPasswordValidation(
                password = pair.first,
                repeatedPassword = pair.second,
                viewModel = viewModel,
            )
        }.onEach { updateRepeatPasswordLoading(it, viewModel) },
    )
}
