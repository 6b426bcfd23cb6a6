/*
 * Clears the shared preview state in SendCryptoViewModel whenever a result's first list comes back
 * empty.
 */
package io.mivezo.presentation.crypto.viewmodel

class TransactionPreviewClear(
    private val viewModel: SendCryptoViewModel,
) {

    suspend fun invokeSuspend(
        result: Pair<List<*>, *>,
    ) {
        if (result.first.isEmpty()) {
            viewModel.previewState.value = null
        }
    }

}
