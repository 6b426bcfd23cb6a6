/*
 * Hands email input straight to emailStateValidation, so the collector receives its single Pending
 * or Failure result.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.LoadResult2 as LoadResult

suspend fun FlowCollector<LoadResult>.emailFlatMapLatest(
    chars: CharArray,
    viewModel: ForgottenPinViewModel,
) {
    emailStateValidation(chars, viewModel)
}
