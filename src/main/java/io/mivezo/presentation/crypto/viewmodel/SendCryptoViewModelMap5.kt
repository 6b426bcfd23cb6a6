package io.mivezo.presentation.crypto.viewmodel

import app.core.Flow2
import app.core.FlowCollector

/**
 * Same size check as Map4, but against availableAssetsState instead of amountState.
 */
class SendCryptoViewModelMap5(
    private val upstream: Flow2<List<Any>>,
    private val state: SendCryptoViewModel,
) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelMap5Collector(collector, state))
    }
}
