package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.core.LoadResult2 as LoadResult

/**
 * Validation runs in its own inner flow so onEach can update the flag for each result.
 */
suspend fun FlowCollector<LoadResult>.passwordFlatMapLatest(
    chars: CharArray,
    viewModel: ForgottenPinViewModel,
) {
    // Each validation result updates the view model before it is passed downstream.
    emitAll(
        flow { passwordStateValidation(chars, viewModel) }
            .onEach { updatePasswordLoading(it, viewModel) },
    )
}
