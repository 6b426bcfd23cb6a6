package io.mivezo.presentation.crypto.viewmodel

import app.core.Flow2
import app.core.FlowCollector
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlowImpl

class SendCryptoViewModelMap14(impl: StateFlowImpl<WalletAccount?>) : Flow2<Boolean> {
    val upstream: Flow2<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // True whenever an account is present, whatever its selection state. Map12 also
                // requires isSelected.
                collector.emit(value != null)
            }
        })
    }
}
