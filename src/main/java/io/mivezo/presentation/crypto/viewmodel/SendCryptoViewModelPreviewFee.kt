/*
 * For each emitted preview account, formats its fee as Ada with the symbol, or emits the
 * unavailable-fee text from the view model's dispatchers when there is no preview.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import app.core.ViewBindings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import io.mivezo.app.R
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlow

class SendCryptoViewModelPreviewFee(impl: StateFlow<WalletAccount?>, val viewModel: SendCryptoViewModel) : Flow<String> {
    /**
     * As a StateFlow, the upstream emits its current preview first, so the fee label gets text as
     * soon as collection starts.
     */
    val upstream: Flow<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // When there is no account, the balanceUnavailable text is emitted instead of an
                // amount, so the label is never empty of content.
                collector.emit((value?.let { mw1: WalletAccount -> Asset2.AdaAsset.INSTANCE.formatWithSymbol(mw1.fee) }) ?: viewModel.dispatchers.getString(R.string.crypto_send_fee_unavailable))
            }
        })
    }
}
