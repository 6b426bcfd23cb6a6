/*
 * Parses each upstream quantity string into an Int, emitting null when the string is null or not a
 * valid integer.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap1.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap1Collector<T>(
    private val downstream: FlowCollector<Int?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // For example, "3" gives 3, while "3.5" or "abc" give null.
        val quantityVal = value as String?
        downstream.emit(quantityVal?.toIntOrNull())
    }
}
