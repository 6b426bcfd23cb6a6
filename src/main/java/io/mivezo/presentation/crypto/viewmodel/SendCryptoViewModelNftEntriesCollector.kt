/*
 * Converts each list of NFT balances into transaction entries whose amount is the NFT's quantity
 * as given, without the decimal scaling or affordability filter that the token entries get.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry

class SendCryptoViewModelNftEntriesCollector(
    private val collector: FlowCollector<List<TransactionEntry>>,
) : FlowCollector<List<CardanoNftBalance>> {
    override suspend fun emit(value: List<CardanoNftBalance>) {
        val balances = value
        // Each balance becomes an entry of its quantity and asset, in the same order; an empty
        // list emits an empty list.
        collector.emit(balances.map { nft ->
                TransactionEntry(nft.quantity, nft.asset)
            })
    }
}
