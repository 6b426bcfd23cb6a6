/*
 * Wraps an upstream list flow so each collect feeds SendCryptoViewModelAllAssetsSelectedCollector,
 * which compares every list's size with the view model's assetBalances and emits one Boolean.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * Emits whether each options list matches the amount state's size.
 */
class SendCryptoViewModelAllAssetsSelected(
    private val upstream: Flow<List<Any>>,
    private val state: SendCryptoViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelAllAssetsSelectedCollector(collector, state))
    }
}
