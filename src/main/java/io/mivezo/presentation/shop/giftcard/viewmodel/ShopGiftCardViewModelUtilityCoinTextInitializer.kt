/*
 * Returns the utility coin text by handing the settings' utility coin name to e95.F0, and reads
 * the settings again on every invoke.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.e95

/**
 * Lazily builds utilityCoinText from the settings' utility coin name.
 */
internal class ShopGiftCardViewModelUtilityCoinTextInitializer(
    private val viewModel: ShopGiftCardViewModel
) : () -> String {

    override fun invoke(): String {
        // A missing utility coin name is passed to e95.F0 as an empty string.
        return e95.F0(viewModel.settings.utilityCoinName().orEmpty())
    }
}
