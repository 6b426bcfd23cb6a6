/*
 * The per-collection half of ShopGiftCardViewModelPreviewValid, which passes flags to the wrapped
 * collector in the order the previews arrive.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.GiftCardOrderPreviewData
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelPreviewValidCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<GiftCardOrderPreviewData> {
    override suspend fun emit(value: GiftCardOrderPreviewData) {
        // Only the validity flag is forwarded, and the other preview fields are dropped.
        downstream.emit(value.isValid)
    }
}
