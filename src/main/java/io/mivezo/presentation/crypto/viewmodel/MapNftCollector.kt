/*
 * Converts the second list of each payload pair into Nft items one for one and in order, and emits
 * the list even when it is empty.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.nftOf
import app.core.TransactionEntry
import io.mivezo.presentation.crypto.model.Nft
import kotlinx.coroutines.flow.FlowCollector

class MapNftCollector(private val downstream: FlowCollector<List<Nft>>) : FlowCollector<Pair<List<TransactionEntry>, List<CardanoNftBalance>>> {
    override suspend fun emit(value: Pair<List<TransactionEntry>, List<CardanoNftBalance>>) {
        // The TransactionEntry half is ignored, and no prices are looked up for NFTs.
        val (_, balances) = value
        val nfts = balances.map { balance ->
            val quantity = balance.quantity
            val token = balance.asset
            nftOf(token, quantity)
        }
        downstream.emit(nfts)
    }
}
