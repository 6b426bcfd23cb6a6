/*
 * Wraps an upstream list flow with SendCryptoViewModelAllNftsSelectedCollector, which checks each
 * list against the size of the view model's nftBalances; every collect starts a new upstream
 * collection.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same size check as SendCryptoViewModelAllAssetsSelected, but against availableAssetsState instead of amountState.
 */
class SendCryptoViewModelAllNftsSelected(
    private val upstream: Flow<List<Any>>,
    private val state: SendCryptoViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelAllNftsSelectedCollector(collector, state))
    }
}
