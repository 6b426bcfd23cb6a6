/*
 * Checks how the wallet turns minor-unit amounts into text. ADA is scaled from lovelace with its
 * symbol, a token is scaled by its own decimals, and transactionAssetLabel builds the history's
 * label for an entry.
 */
package io.mivezo.app.crypto

import app.core.Asset2
import app.core.TransactionEntry
import io.mivezo.presentation.crypto.viewmodel.transactionAssetLabel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How the wallet shows amounts that arrive in minor units: scaled by the asset's decimals, with its
 * ticker, and the history's asset label for tokens that are not ADA.
 */
class WalletAmountsTest {

    private val token = Asset2.TokenAsset(
        "policy1746f6b656e", "token", "Token", "policy1", "asset1xyz", null, "TKN", null, null, 0,
    )

    @Test
    fun adaBalanceIsScaledFromLovelace() {
        // 1,234,567,891 lovelace ÷ 1,000,000 = 1,234.567891 ADA, with a grouping comma.
        assertEquals("1,234.567891 ADA", Asset2.AdaAsset.INSTANCE.formatWithSymbol("1234567891"))
    }

    @Test
    fun tokenWithoutDecimalsIsShownUnscaled() {
        // A token whose amount has no scaling applied shows 42 as given, followed by its ticker
        // TKN.
        assertEquals("42 TKN", token.formatWithSymbol("42"))
    }

    @Test
    fun historyLabelOfATokenCountsWholeUnitsAndFallsBackToOne() {
        // ADA is scaled (1,500,000 lovelace gives 1.5 ADA). The token's label uses its name, not
        // its ticker.
        assertEquals("1.5 ADA", transactionAssetLabel(TransactionEntry("1500000", Asset2.AdaAsset.INSTANCE)))
        assertEquals("3 Token", transactionAssetLabel(TransactionEntry("3", token)))
        // A fractional count for a token is not shown. "1.5" gives the label 1.
        assertEquals("1 Token", transactionAssetLabel(TransactionEntry("1.5", token)))
    }
}
