/*
 * Turns each list of token amounts into transaction entries. Only affordable tokens with a typed
 * amount are kept, and each amount text is scaled by its asset's decimals and written as an
 * integer string. One list is emitted for each upstream list, in input order.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.TokenAmount
import app.core.TransactionEntry
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits a transaction entry for each selected token that has an amount, re-emitting on every
 * upstream change.
 */
class SendCryptoViewModelAmountEntries(impl: StateFlow<List<TokenAmount>>) : Flow<List<TransactionEntry>> {
    /**
     * The StateFlow is held as a plain Flow; each collect subscribes anew and receives the current
     * list first.
     */
    val upstream: Flow<List<TokenAmount>> = impl
    override suspend fun collect(collector: FlowCollector<List<TransactionEntry>>) {
        upstream.collect(object : FlowCollector<List<TokenAmount>> {
            override suspend fun emit(value: List<TokenAmount>) {
                // Tokens without an affordable amount are dropped, so the output can be shorter
                // than the input. An empty input gives an empty list.
                collector.emit(value.filter { it: TokenAmount -> it.isAffordable() }.mapNotNull { mw1: TokenAmount ->
                    val amount: String? = mw1.amount?.let { a: String ->
                        val asset: Asset2 = mw1.accountAsset.asset
                        var decimal: BigDecimal = BigDecimal.parseString(a)
                        // Each token is scaled by the decimals of its own asset, so tokens in one
                        // list can use different scales.
                        val decimals: Int = asset.decimals()
                        // With 6 decimals, "1.5" becomes 1500000. Zero decimals leaves the parsed
                        // value unchanged.
                        if (decimals != 0) {
                            // shift the decimal point by the asset's number of decimals
                            decimal = decimal.moveDecimalPoint(decimals)
                        }
                        decimal.toBigInteger().toString()
                    }
                    // A null amount gives no entry, and mapNotNull drops it, so an affordable
                    // token without an amount is skipped.
                    val b2 = amount?.let { amt: String -> TransactionEntry(amt, mw1.accountAsset.asset) }
                    b2
                })
            }
        })
    }
}
