/*
 * Builds a transaction preview for the address held in SendCryptoViewModel and emits it as UI
 * state. It shows loading only when no preview is stored yet, parses the current address, calls
 * the preview use case with the assets and notes, stores the result in the shared preview state,
 * then emits success.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.AddressParser
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry
import app.core.UiState
import app.core.WalletAccount
import app.core.ViewBindings
import io.mivezo.domain.wallet.vidar.usecase.GetTransactionPreviewUseCase

class TransactionPreviewFlow(
    private val viewModel: SendCryptoViewModel,
    private val assets: List<TransactionEntry>,
    private val transactionNotes: String?,
) {

    suspend fun invokeSuspend(
        flowCollector: FlowCollector<UiState<WalletAccount>>,
    ) {
        if (viewModel.previewState.value == null) {
            flowCollector.emit(UiState.Loading)
        }
        // A missing or unparsable address aborts the preview
        val recipient = viewModel.addressState.value?.let { address ->
            AddressParser.parse(address)
        } ?: ViewBindings.fail()
        // getOrThrow rethrows a failed result, so the preview is neither stored nor emitted as
        // success.
        val preview = viewModel.previewUseCase(
            GetTransactionPreviewUseCase.Params(
                toAddress = recipient,
                assets = assets,
                transactionNotes = transactionNotes,
            ),
        ).getOrThrow()
        viewModel.previewState.value = preview
        flowCollector.emit(UiState.Success(preview))
    }

}
