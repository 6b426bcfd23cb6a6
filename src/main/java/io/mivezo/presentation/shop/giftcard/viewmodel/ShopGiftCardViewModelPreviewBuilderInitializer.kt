/*
 * Supplies the CoinPair that order previews take their unit labels from: the product code paired
 * with the current utility coin text.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.CoinPair

class ShopGiftCardViewModelPreviewBuilderInitializer(private val viewModel: ShopGiftCardViewModel) : () -> CoinPair {

    /**
     * Reads both values fresh on each call, so nothing is cached.
     */
    override fun invoke(): CoinPair = CoinPair(viewModel.productCode, viewModel.utilityCoinText.value)
}
