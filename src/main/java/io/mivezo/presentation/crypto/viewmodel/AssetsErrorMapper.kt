/*
 * Turns a failure from the assets load into an error UiState. The state carries a mapped message,
 * a localized retry label and a retry callback that emits a new request on the view model's assets
 * request flow.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.ErrorMapper
import io.mivezo.app.R
import app.core.UiState

internal class AssetsErrorMapper(
    private val viewModel: CryptoWalletViewModel
) : (Throwable) -> UiState<Nothing> {
    override operator fun invoke(error: Throwable): UiState<Nothing> {
        val message = ErrorMapper.map(error, viewModel.strings).message
        val label = viewModel.strings.getString(R.string.retry)
        return UiState.error(
            message = message,
            actionText = label,
            retry = RetryAssetsAction(viewModel.assetsRequests)
        )
    }
}
