/*
 * The per-collection adapter of ShopGiftCardViewModelFixedPriceChosen, which forwards one Boolean
 * per incoming price in arrival order.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelFixedPriceChosenCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<io.mivezo.domain.shop.model.FixedPrice?> {
    override suspend fun emit(value: io.mivezo.domain.shop.model.FixedPrice?) {
        // Emits true only while a fixed price is present, and false for null.
        downstream.emit(value != null)
    }
}
