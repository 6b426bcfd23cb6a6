/*
 * Forwards NumberParser.parseIntOrNull's result for each text, so a null result and a null text
 * look the same downstream.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.NumberParser
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelTotalFeesQuantityCollector(
    private val downstream: FlowCollector<Int?>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null string skips the parser and is emitted as null.
        downstream.emit(value?.let { NumberParser.parseIntOrNull(it) })
    }
}
