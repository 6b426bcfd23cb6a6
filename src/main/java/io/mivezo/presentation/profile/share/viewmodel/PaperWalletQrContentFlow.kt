package io.mivezo.presentation.profile.share.viewmodel

import app.core.UiState
import app.core.ViewBindings
import kotlinx.coroutines.flow.FlowCollector

internal class PaperWalletQrContentFlow(
    private val viewModel: ShareProfileViewModel
) {
    suspend fun collect(collector: FlowCollector<UiState<String>>) {
        // Loading always comes first.
        collector.emit(UiState.Loading)
        // The paper wallet's text is the QR content. A failure with no message shows the default
        // error text.
        viewModel.paperWalletUseCase(Unit).fold(
            onSuccess = { qrContent -> collector.emit(UiState.Success(qrContent.decodeToString())) },
            onFailure = { error ->
                collector.emit(
                    UiState.error(
                        error.message ?: viewModel.stringResolver.resolve(ViewBindings.defaultErrorMessage)
                    )
                )
            }
        )
    }
}
