/*
 * Labels a transaction entry: ADA shows its formatted amount with symbol, while other assets show
 * a quantity followed by their name.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.TransactionEntry

internal val transactionAssetLabel: (TransactionEntry) -> String = { entry ->
    val asset = entry.asset
    val amount = entry.amount

    val isAda = asset.isAda()
    if (isAda) {
        asset.formatWithSymbol(amount)
    } else {
        // An amount that is not numeric, or beyond Int range such as 3000000000, is labelled with
        // quantity 1.
        val quantity = amount.toIntOrNull()
        val assetName = asset.name() ?: asset.tokenName()

        "${quantity ?: 1} $assetName"
    }
}
