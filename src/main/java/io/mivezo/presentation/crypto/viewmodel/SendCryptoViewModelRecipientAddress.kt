/*
 * Maps each preview account emission to the bech32 text of its recipient address through
 * SendCryptoViewModelRecipientAddressCollector, with one emission for each upstream value.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.WalletAccount

class SendCryptoViewModelRecipientAddress(
    private val upstream: Flow<WalletAccount?>,
) : Flow<String?> {
    /**
     * Each account emission is forwarded as its address; null accounts yield null.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(SendCryptoViewModelRecipientAddressCollector(collector))
    }
}
