/*
 * Maps each upstream list, null included, to crypto options through
 * SendCryptoViewModelCryptoOptionsCollector, which builds them with
 * SendCryptoViewModel.toAmountLabels for the held view model, so collectors get a non-null list
 * for every value.
 */
package io.mivezo.presentation.crypto.viewmodel

import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class SendCryptoViewModelCryptoOptions(
    private val upstream: Flow<List<*>?>,
    private val `viewModel`: SendCryptoViewModel
) : Flow<List<Crypto>> {
    override suspend fun collect(collector: FlowCollector<List<Crypto>>) {
        // Each collect call re-runs upstream; every upstream value, including null, yields exactly
        // one emitted list.
        upstream.collect(collector = SendCryptoViewModelCryptoOptionsCollector(collector, `viewModel`))
    }
}
