package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import app.core.DecimalPrecision
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry
import app.core.ViewBindings
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlowImpl

class SendCryptoViewModelMap13(impl: StateFlowImpl<WalletAccount?>) : Flow<List<String>> {
    val upstream: Flow<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // No account gives an empty list rather than only the wallet amount.
                collector.emit(if (value == null) {
                    emptyList()
                } else {
                    // Only entries for which io.ktor.http.b.o returns true are listed.
                    val list: List<TransactionEntry> = value.assets.filter { mw1: TransactionEntry -> io.ktor.http.b.o(mw1.asset) }
                    // If an Ada entry exists, entries map one-to-one and no separate wallet-amount
                    // line is added.
                    if (list.any { it: TransactionEntry -> it.asset is Asset2.AdaAsset }) {
                        list.map { mw2: TransactionEntry ->
                            val asset: Asset2 = mw2.asset
                            if (asset is Asset2.AdaAsset) {
                                // Ada entries are combined with the wallet's own amount
                                val amountText: String = asset.toDecimal(mw2.amount).f(asset.toDecimal(value.amount), DecimalPrecision(0L)).H()
                                val label: String = asset.displayTicker()
                                ViewBindings.formatAmount(asset.decimals(), amountText, label)
                            } else {
                                asset.formatWithSymbol(mw2.amount)
                            }
                        }
                    } else {
                        // Without an Ada entry, the wallet's own amount is formatted as Ada and
                        // given alongside the formatted entries.
                        kotlin.collections.c.w0(Asset2.AdaAsset.formatWithSymbol(value.amount), list.map { it: TransactionEntry ->
                            it.asset.formatWithSymbol(it.amount)
                        })
                    }
                })
            }
        })
    }
}
