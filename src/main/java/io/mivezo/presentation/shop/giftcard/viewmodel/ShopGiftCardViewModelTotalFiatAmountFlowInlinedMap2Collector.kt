/*
 * Reads fiatValue from each FixedPrice and parses it as a Double, so a null price, a null
 * fiatValue or unparsable text all emit null.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.FixedPrice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap2.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap2Collector<T>(
    private val downstream: FlowCollector<Double?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // For example, a fiatValue of "12.50" emits 12.5.
        val fixedPrice = value as FixedPrice?
        downstream.emit(fixedPrice?.fiatValue?.toDoubleOrNull())
    }
}
