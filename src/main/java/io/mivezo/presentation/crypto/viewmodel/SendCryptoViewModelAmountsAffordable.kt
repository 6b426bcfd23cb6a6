/*
 * Maps each upstream token list to one Boolean through
 * SendCryptoViewModelAmountsAffordableCollector, which gives true only for a non-empty list in
 * which every token reports isAffordable.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.TokenAmount

/**
 * Emits whether each emitted token list is non-empty and fully affordable.
 */
class SendCryptoViewModelAmountsAffordable(
    private val upstream: Flow<List<TokenAmount>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SendCryptoViewModelAmountsAffordableCollector(collector))
    }
}
