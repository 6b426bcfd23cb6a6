/*
 * Reads receipientAddress.bech32Address from each account and emits null when the account or its
 * recipient address is null, so collectors must handle a null address.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.WalletAccount

class SendCryptoViewModelRecipientAddressCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<WalletAccount?> {
    override suspend fun emit(value: WalletAccount?) {
        val account = value
        // A null account emits a null address instead of being dropped, so there is one emission
        // per upstream value.
        collector.emit(account?.receipientAddress?.bech32Address)
    }
}
