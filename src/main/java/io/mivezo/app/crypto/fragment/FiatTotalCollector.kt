package io.mivezo.app.crypto.fragment

import app.core.gone

/**
 * Collects the fiat total string flow: hides the fiat balance text when the total is blank,
 * otherwise stores it on the text and wires up the balance display.
 */
internal class FiatTotalCollector(
    private val fragment: CryptoWalletFragment
) : kotlinx.coroutines.flow.FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val cryptoBalance = fragment.binding.cryptoBalance
        if (value.isNullOrBlank()) {
            // A null or blank total only hides the text; the tag and click listener from an
            // earlier total stay in place.
            cryptoBalance.fiatBalanceText.gone()
        } else {
            // The tag is set before the visibility update runs.
            cryptoBalance.fiatBalanceText.tag = value
            fragment.updateBalanceVisibility(
                fragment.walletViewModel.sessionUseCase.isCryptoHidden()
            )
            // A new listener replaces the previous one on every non-blank total.
            cryptoBalance.fiatBalanceText.setOnClickListener(
                CryptoWalletClickListener(fragment, 2)
            )
        }
    }
}
