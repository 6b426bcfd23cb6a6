/*
 * Formats each gift card price into one summary string. Fixed prices go through
 * GiftCardPriceSummaryFormatter.INSTANCE one entry at a time and are then joined, while a range's
 * bounds are used as they are.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.GiftCardPrice
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelPriceSummaryCollector(
    private val downstream: FlowCollector<String>,
    private val unitSource: ShopGiftCardViewModel,
) : FlowCollector<GiftCardPrice> {
    /**
     * The when is an expression covering exactly these two cases, so a new GiftCardPrice subtype
     * won't compile here until it gets a branch.
     */
    override suspend fun emit(value: GiftCardPrice) {
        // If the formatter yields "10" and "25", a fixed price gives "10,25 unit", with commas and
        // no spaces. A range gives "5-100 unit". The unit is read again for each value.
        downstream.emit(
            when (value) {
            is GiftCardPrice.GiftCardFixedPrice -> value.prices.joinToString(",", transform = GiftCardPriceSummaryFormatter.INSTANCE) + " " + unitSource.product.unit
            is GiftCardPrice.GiftCardRangePrice -> value.minValue + "-" + value.maxValue + " " + unitSource.product.unit
        },
        )
    }
}
