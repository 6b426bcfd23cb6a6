/*
 * Splits a pair into selected inputs and change address, then forwards every TransactionPreview
 * from the matching preview flow into the collector.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.TransactionEntry
import app.core.TransactionPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

private suspend fun SendCryptoViewModel.flatMapLatestPreview(
    flowCollector: FlowCollector<TransactionPreview>,
    res: Pair<List<TransactionEntry>, String>,
) {
    val selectedInputs = res.first
    val changeAddress = res.second

    flowCollector.emitAll(
        transactionPreviewFlow(selectedInputs, changeAddress).catch {
            // Upstream errors go to transactionPreviewError instead of the collector, so emitAll
            // ends normally unless that handler throws.
            transactionPreviewError(it)
        },
    )
}
