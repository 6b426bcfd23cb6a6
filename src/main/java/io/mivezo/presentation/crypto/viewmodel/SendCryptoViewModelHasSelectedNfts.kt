/*
 * Wraps an upstream list flow with SendCryptoViewModelHasSelectedNftsCollector so that each
 * emitted list becomes one Boolean, true for any non-empty list.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class SendCryptoViewModelHasSelectedNfts(private val upstream: Flow<List<Any>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects upstream afresh through SendCryptoViewModelHasSelectedNftsCollector.
        upstream.collect(SendCryptoViewModelHasSelectedNftsCollector(collector))
    }
}
