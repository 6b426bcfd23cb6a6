/*
 * Emits one Boolean for each token list, false as soon as one token is not affordable; two
 * affordable tokens and one unaffordable token give false, and two affordable tokens give true.
 */
package io.mivezo.presentation.crypto.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import app.core.TokenAmount

class SendCryptoViewModelAmountsAffordableCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<TokenAmount>> {
    override suspend fun emit(value: List<TokenAmount>) {
        val tokens = value
        // An empty list emits false, even though all() alone would return true for it.
        collector.emit(tokens.isNotEmpty() && tokens.all { token ->
                token.isAffordable()
            })
    }
}
