/*
 * Builds the text lines for a preview account's outputs. Each fungible entry is formatted with its
 * asset, and an Ada entry is shown net of the change amount. When no Ada entry exists, the change
 * amount leads the list as an Ada line. A missing preview gives an empty list.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.core.TransactionEntry
import app.core.ViewBindings
import app.core.AmountFormatter
import app.core.WalletAccount
import kotlinx.coroutines.flow.StateFlow

class SendCryptoViewModelPreviewOutputs(impl: StateFlow<WalletAccount?>) : Flow<List<String>> {
    val upstream: Flow<WalletAccount?> = impl
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(object : FlowCollector<WalletAccount?> {
            override suspend fun emit(value: WalletAccount?) {
                // No account gives an empty list rather than only the wallet amount.
                collector.emit(if (value == null) {
                    emptyList()
                } else {
                    // Only fungible entries are listed; NFTs are not amounts.
                    val list: List<TransactionEntry> = value.assets.filter { mw1: TransactionEntry -> mw1.asset !is Asset2.NftAsset }
                    // If an Ada entry exists, entries map one-to-one and no separate wallet-amount
                    // line is added.
                    if (list.any { it: TransactionEntry -> it.asset is Asset2.AdaAsset }) {
                        // Entries keep their order; for example, Ada plus one other token gives
                        // two lines, and the Ada line is net of change.
                        list.map { mw2: TransactionEntry ->
                            val asset: Asset2 = mw2.asset
                            if (asset is Asset2.AdaAsset) {
                                // Ada entries are shown without the change amount bound to them
                                val amountText: String = asset.toDecimal(mw2.amount).subtract(asset.toDecimal(value.changeAmount ?: "0")).toStringExpanded()
                                val label: String = asset.displayTicker()
                                // A null changeAmount is read as "0", which leaves the Ada amount
                                // whole; the difference is written in plain digits by
                                // toStringExpanded before the ticker is added.
                                AmountFormatter.formatWithTicker(asset.decimals(), amountText, label)
                            } else {
                                // Other fungible assets are formatted straight from their amount,
                                // with nothing deducted.
                                asset.formatWithSymbol(mw2.amount)
                            }
                        }
                    } else {
                        // Without an Ada entry, the change amount is formatted as Ada and given
                        // before the formatted entries.
                        listOf(Asset2.AdaAsset.INSTANCE.formatWithSymbol(value.changeAmount ?: "0")) + list.map { it: TransactionEntry ->
                            it.asset.formatWithSymbol(it.amount)
                        }
                    }
                })
            }
        })
    }
}
