/*
 * Parses optional quantity texts into optional Ints, one per text, by wrapping each collector in
 * ShopGiftCardViewModelTotalFeesQuantityCollector.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelTotalFeesQuantity(
    private val upstream: Flow<String?>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each collect runs upstream again, wrapping the collector in a new instance.
        upstream.collect(ShopGiftCardViewModelTotalFeesQuantityCollector(collector))
    }
}
