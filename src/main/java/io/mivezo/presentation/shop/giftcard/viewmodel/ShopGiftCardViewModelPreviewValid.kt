/*
 * Reduces order previews to their isValid flags by wrapping each collector in
 * ShopGiftCardViewModelPreviewValidCollector, giving one flag per preview with repeats kept.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.GiftCardOrderPreviewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelPreviewValid(
    private val upstream: Flow<GiftCardOrderPreviewData>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect runs upstream again and reduces each preview to its validity flag.
        upstream.collect(ShopGiftCardViewModelPreviewValidCollector(collector))
    }
}
