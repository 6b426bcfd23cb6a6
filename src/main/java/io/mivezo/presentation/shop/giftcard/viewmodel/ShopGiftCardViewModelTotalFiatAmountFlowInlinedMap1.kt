package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the quantityState String to an Int.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap1(
    private val upstream: Flow<String?>
) : Flow<Int?> {

    /**
     * Each collect call subscribes to upstream anew and emits one Int? per String?.
     */
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap1Collector(collector))
    }
}
