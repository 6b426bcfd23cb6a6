/*
 * Emits the preview account's isChangeAmount flag for each upstream value and false when there is
 * no preview, so no preview and a preview without change look alike here; the StateFlow gives its
 * current value first.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlow

class SendCryptoViewModelPreviewHasChange(impl: StateFlow<WalletAccount?>) : Flow<Boolean> {
    val upstream: Flow<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // A missing account counts as not selected, so the flag stays false until an
                // account arrives.
                collector.emit((value?.let { mw1: WalletAccount -> mw1.isChangeAmount }) ?: false)
            }
        })
    }
}
