/*
 * Reads wucsValue from each FixedPrice and parses it as a Double, emitting null when the price or
 * its wucsValue is null, or when the text does not parse.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.FixedPrice
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for ShopGiftCardViewModelWucsAmountFlowInlinedMap1.
 */
class ShopGiftCardViewModelWucsAmountFlowInlinedMap1Collector<T>(
    private val downstream: FlowCollector<Double?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // For example, a wucsValue of "40" emits 40.0.
        val fixedPrice = value as FixedPrice?
        downstream.emit(fixedPrice?.wucsValue?.toDoubleOrNull())
    }
}
