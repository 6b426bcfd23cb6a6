package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlowImpl

class SendCryptoViewModelMap14(impl: StateFlowImpl<WalletAccount?>) : Flow<Boolean> {
    val upstream: Flow<WalletAccount?> = impl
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
