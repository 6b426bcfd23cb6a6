/*
 * Parses each price's fee text with NumberParser.parseDoubleOrNull and emits the result for every
 * price, so downstream gets exactly as many values as upstream sends.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.NumberParser
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelUnitFeeCollector(
    private val downstream: FlowCollector<Double?>,
) : FlowCollector<io.mivezo.domain.shop.model.GiftCardPrice?> {
    override suspend fun emit(value: io.mivezo.domain.shop.model.GiftCardPrice?) {
        // A null price and a null fee both emit null; only a present fee is parsed.
        downstream.emit(value?.fee?.let { NumberParser.parseDoubleOrNull(it) })
    }
}
