/*
 * Turns the first list of each payload pair into priced Crypto items, fetching rates once per
 * emission and then emitting the whole list downstream in one call.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.CardanoNftBalance
import app.core.CryptoAssetsViewModel
import app.core.TransactionEntry
import app.core.cryptoOf
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import io.mivezo.presentation.crypto.model.Crypto
import kotlinx.coroutines.flow.FlowCollector

class MapCryptoCollector(
    private val downstream: FlowCollector<List<Crypto>>,
    private val dependencies: CryptoAssetsViewModel,
) : FlowCollector<Pair<List<TransactionEntry>, List<CardanoNftBalance>>> {
    override suspend fun emit(value: Pair<List<TransactionEntry>, List<CardanoNftBalance>>) {
        // Only the TransactionEntry list is used here; the NFT half of the pair is ignored.
        val (balances, _) = value
        // A failed rate lookup leaves every asset without a price
        val rates = dependencies.ratesUseCase(Unit).getOrNull().orEmpty()
        val assets = balances.map { balance ->
            val quantity = balance.amount
            val token = balance.asset
            val amount = token.toDecimal(quantity)
            val rate = rates[token.ticker()]
            // The price is the rate times the decimal amount, worked in BigDecimal and then turned
            // into a Double; for example, a rate of 2.0 and an amount of 1.5 give 3.0, and a
            // missing ticker leaves the price null.
            val priceInUsd = rate?.let { BigDecimal.fromDouble(it).multiply(amount).toStringExpanded().toDouble() }
            token.cryptoOf(quantity, priceInUsd)
        }
        downstream.emit(assets)
    }
}
