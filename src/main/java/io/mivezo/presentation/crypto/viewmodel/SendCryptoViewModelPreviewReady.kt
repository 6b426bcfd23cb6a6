/*
 * Emits true for each upstream value that holds a preview account and false for null, whatever the
 * preview contains; the StateFlow gives its current value first, so the flag is known at once.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlow

class SendCryptoViewModelPreviewReady(impl: StateFlow<WalletAccount?>) : Flow<Boolean> {
    val upstream: Flow<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // True whenever a preview is present, with or without change. SendCryptoViewModelPreviewHasChange also
                // requires isChangeAmount.
                collector.emit(value != null)
            }
        })
    }
}
