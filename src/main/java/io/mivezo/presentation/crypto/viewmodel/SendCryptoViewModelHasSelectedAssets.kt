/*
 * Turns an upstream selection list into a has-selection flag through
 * SendCryptoViewModelHasSelectedAssetsCollector, emitting true whenever the list has any element.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class SendCryptoViewModelHasSelectedAssets(private val upstream: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream afresh and emits one Boolean per upstream list.
        upstream.collect(collector = SendCryptoViewModelHasSelectedAssetsCollector(collector))
    }
}
