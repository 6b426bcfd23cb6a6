/*
 * Marks the repeat-password field as loading exactly when the given result is Pending.
 */
package io.mivezo.presentation.custody.forgottenpin.viewmodel

import app.core.LoadResult2 as LoadResult

suspend fun updateRepeatPasswordLoading(
    it: LoadResult,
    viewModel: ForgottenPinViewModel,
) {
    viewModel.repeatPasswordLoading.value = it is LoadResult.Pending
}
