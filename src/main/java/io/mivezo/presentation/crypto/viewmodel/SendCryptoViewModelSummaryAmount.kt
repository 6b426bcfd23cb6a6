/*
 * Turns the assets chosen for sending into one comma-separated summary line. A non-null Cardano
 * bundle takes priority, and only its assets are summarized. Otherwise token amounts come before
 * NFTs, and a localized placeholder is shown when nothing is selected.
 */
package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import app.core.CardanoNftBalance
import app.core.TokenAmount
import app.core.TransactionEntry
import app.core.WalletAccount
import app.core.AmountFormatter
import io.mivezo.app.R

internal fun SendCryptoViewModel.summaryAmount(
    selectedAmounts: List<TokenAmount>,
    selectedNfts: List<CardanoNftBalance>,
    selectedCardanoBundle: WalletAccount?
): String {
    // When a bundle is given, selectedAmounts and selectedNfts are ignored entirely.
    return selectedCardanoBundle?.let { bundle ->
        if (bundle.isChangeAmount) {
            // For change bundles ADA is pulled out so it ends the list: tokens A and B plus ADA
            // give "A, B, ADA".
            val tokenSummary = bundle.assets
                .filterNot { it.asset == Asset2.AdaAsset.INSTANCE }
                .joinToString(transform = ::formatBundleEntry)
            // The bundle must hold an ADA entry, or first throws NoSuchElementException.
            val adaAmount = bundle.assets.first { it.asset == Asset2.AdaAsset.INSTANCE }.amount
            if (tokenSummary.isNotEmpty()) {
                "$tokenSummary, ${Asset2.AdaAsset.INSTANCE.formatWithSymbol(adaAmount)}"
            } else {
                Asset2.AdaAsset.INSTANCE.formatWithSymbol(adaAmount)
            }
        } else {
            bundle.assets.joinToString(transform = ::formatBundleEntry)
        }
    } ?: run {
        // joinToString separates with ", " by default and gives an empty string for an empty list,
        // which the when below tests.
        val amounts = selectedAmounts.joinToString(transform = ::formatSelectedAmount)
        val nfts = selectedNfts.joinToString(transform = ::formatSelectedNft)
        when {
            amounts.isNotEmpty() && nfts.isNotEmpty() -> "$amounts, $nfts"
            amounts.isNotEmpty() -> amounts
            nfts.isNotEmpty() -> nfts
            else -> dispatchers.getString(R.string.crypto_send_no_assets_selected)
        }
    }
}

// A missing, blank or lone "." amount is shown as zero
private fun formatSelectedAmount(selected: TokenAmount): String {
    val (amount, entry) = selected
    return if (!amount.isNullOrBlank() && amount != ".") {
        val symbol = entry.asset.displayTicker()
        AmountFormatter.formatWithTicker(entry.asset.decimals(), amount, symbol)
    } else {
        "0 " + entry.asset.displayTicker()
    }
}

private fun formatSelectedNft(nft: CardanoNftBalance): String {
    // A quantity that isn't an integer shows as 1, and a null ticker falls back to the asset name.
    return "${nft.quantity.toIntOrNull() ?: 1} ${nft.asset.ticker ?: nft.asset.name}"
}

internal fun formatBundleEntry(entry: TransactionEntry): String {
    val asset = entry.asset
    // Fungible assets use formatWithSymbol; NFTs show a whole count, defaulting to 1.
    return if (asset !is Asset2.NftAsset) {
        asset.formatWithSymbol(entry.amount)
    } else {
        "${entry.amount.toIntOrNull() ?: 1} ${asset.displayTicker()}"
    }
}
