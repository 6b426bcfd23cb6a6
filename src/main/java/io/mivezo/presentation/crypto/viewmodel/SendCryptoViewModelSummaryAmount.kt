package io.mivezo.presentation.crypto.viewmodel

import app.core.Asset2
import app.core.CardanoNftBalance
import app.core.TokenAmount
import app.core.TransactionEntry
import app.core.WalletAccount
import app.core.formatAmount
import app.core.noSelectionLabel
import io.ktor.http.b

private fun SendCryptoViewModel.summaryAmount(
    selectedAmounts: List<TokenAmount>,
    selectedNfts: List<CardanoNftBalance>,
    selectedCardanoBundle: WalletAccount?
): String {
    // A present bundle takes priority; selected amounts and NFTs are then ignored.
    return selectedCardanoBundle?.let { bundle ->
        if (bundle.isCombined) {
            // Combined bundles list non-ADA entries first, then ADA once at the end.
            val tokenSummary = bundle.entries
                .filterNot { it.asset == Asset2.AdaAsset }
                .joinToString(transform = ::formatBundleEntry)
            // Throws NoSuchElementException if a combined bundle has no ADA entry.
            val adaAmount = bundle.entries.first { it.asset == Asset2.AdaAsset }.amount
            if (tokenSummary.isNotEmpty()) {
                "$tokenSummary, ${Asset2.AdaAsset.formatWithSymbol(adaAmount)}"
            } else {
                Asset2.AdaAsset.formatWithSymbol(adaAmount)
            }
        } else {
            bundle.entries.joinToString(transform = ::formatBundleEntry)
        }
    } ?: run {
        val amounts = selectedAmounts.joinToString(transform = ::formatSelectedAmount)
        val nfts = selectedNfts.joinToString(transform = ::formatSelectedNft)
        when {
            amounts.isNotEmpty() && nfts.isNotEmpty() -> "$amounts, $nfts"
            amounts.isNotEmpty() -> amounts
            nfts.isNotEmpty() -> nfts
            else -> resourceProvider.getString(noSelectionLabel)
        }
    }
}

// A missing, blank or lone "." amount is shown as zero
private fun formatSelectedAmount(selected: TokenAmount): String {
    val (amount, entry) = selected
    return if (!amount.isNullOrBlank() && amount != ".") {
        val symbol = entry.asset.symbol
        formatAmount(entry.asset.decimals, amount, symbol)
    } else {
        "0 " + entry.asset.symbol
    }
}

private fun formatSelectedNft(nft: CardanoNftBalance): String {
    // An amount that is not a whole number, e.g. "2.5", counts as 1; a missing ticker falls back
    // to the name.
    return "${nft.amount.toIntOrNull() ?: 1} ${nft.asset.ticker ?: nft.asset.name}"
}

private fun formatBundleEntry(entry: TransactionEntry): String {
    val asset = entry.asset
    // Assets passing b.o use formatWithSymbol; others show a whole count, defaulting to 1.
    return if (b.o(asset)) {
        asset.formatWithSymbol(entry.amount)
    } else {
        "${entry.amount.toIntOrNull() ?: 1} ${asset.displayTicker ?: asset.displayName}"
    }
}
