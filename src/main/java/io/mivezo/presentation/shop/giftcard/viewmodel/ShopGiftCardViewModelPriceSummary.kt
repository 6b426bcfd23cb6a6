/*
 * Turns each gift card price into one display summary with the product unit, with the formatting
 * done by ShopGiftCardViewModelPriceSummaryCollector.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.GiftCardPrice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelPriceSummary(
    private val upstream: Flow<GiftCardPrice>,
    private val unitSource: ShopGiftCardViewModel,
) : Flow<String> {
    /**
     * The view model is passed along so the collector reads its product unit on every emission.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ShopGiftCardViewModelPriceSummaryCollector(collector, unitSource))
    }
}
