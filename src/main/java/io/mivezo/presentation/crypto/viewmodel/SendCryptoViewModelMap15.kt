package io.mivezo.presentation.crypto.viewmodel

import app.core.Flow2
import app.core.FlowCollector
import app.core.WalletAccount

class SendCryptoViewModelMap15(
    private val upstream: Flow2<WalletAccount?>,
) : Flow2<String?> {
    /**
     * Each account emission is forwarded as its address; null accounts yield null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SendCryptoViewModelMap15Collector(collector))
    }
}
