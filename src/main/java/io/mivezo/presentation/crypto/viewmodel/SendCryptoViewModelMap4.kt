package io.mivezo.presentation.crypto.viewmodel

import app.core.Flow2

/**
 * Emits whether each options list matches the amount state's size.
 */
class SendCryptoViewModelMap4(
    private val upstream: Flow2<List<Any>>,
    private val state: SendCryptoViewModel,
) : Flow2<Boolean> {
    override suspend fun collect(collector: app.core.FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelMap4Collector(collector, state))
    }
}
