/*
 * Parses each upstream amount string into a Double, emitting null for a null value or for text
 * that is not a number.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap3.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap3Collector<T>(
    private val downstream: FlowCollector<Double?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // For example, "7.25" gives 7.25, and "7,25" gives null.
        val wucsVal = value as String?
        downstream.emit(wucsVal?.toDoubleOrNull())
    }
}
