package io.mivezo.presentation.crypto.viewmodel

import app.core.ErrorMapper
import app.core.Strings
import app.core.UiState

internal class AssetsErrorMapper(
    private val viewModel: CryptoWalletViewModel
) : (Throwable) -> UiState.Error {
    override operator fun invoke(error: Throwable): UiState.Error {
        val message = ErrorMapper.map(error, viewModel.strings).message
        val label = viewModel.strings.get(Strings.errorLabel)
        // Retry re-triggers loading through assetsRequests; the message text comes from
        // ErrorMapper.
        return UiState.Error(
            message = message,
            systemLabel = label,
            actionRunner = RetryAssetsAction(viewModel.assetsRequests)
        )
    }
}
