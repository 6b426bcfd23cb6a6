/*
 * Builds crypto options for each possibly null untyped list by passing it, with the held view
 * model, to SendCryptoViewModel.toAmountLabels and then emitting the result; nothing is kept
 * between values.
 */
package io.mivezo.presentation.crypto.viewmodel

import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.FlowCollector

internal class SendCryptoViewModelCryptoOptionsCollector(
    private val collector: FlowCollector<List<Crypto>>,
    private val `viewModel`: SendCryptoViewModel
) : FlowCollector<List<*>?> {
    override suspend fun emit(value: List<*>?) {
        val value1 = run {
            // A null list emits an empty list instead of being dropped, so every upstream value is
            // forwarded.
            value?.let { it -> SendCryptoViewModel.toAmountLabels(`viewModel`, it) } ?: emptyList()
        }
        collector.emit(value1)
    }
}
