package io.mivezo.presentation.crypto.viewmodel

import app.core.Flow2
import app.core.FlowCollector
import app.core.TokenAmount

/**
 * Emits whether each emitted token list is non-empty and fully affordable.
 */
class SendCryptoViewModelMap3(
    private val upstream: Flow2<List<TokenAmount>>,
) : Flow2<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelMap3Collector(collector))
    }
}
