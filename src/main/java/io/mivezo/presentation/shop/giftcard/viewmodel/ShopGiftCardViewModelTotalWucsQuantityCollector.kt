/*
 * Passes each NumberParser.parseIntOrNull result on in arrival order with no filtering, so repeats
 * and nulls all go downstream.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.NumberParser
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelTotalWucsQuantityCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null string is emitted as null and never reaches the parser.
        downstream.emit(value?.let { NumberParser.parseIntOrNull(it) })
    }
}
