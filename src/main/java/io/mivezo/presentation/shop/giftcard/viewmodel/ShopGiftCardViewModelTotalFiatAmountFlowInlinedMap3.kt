package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps the wucsAmountState String to a Double.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap3(
    private val upstream: Flow<String?>
) : Flow<Double?> {

    /**
     * Each collect call subscribes to upstream anew and emits one Double? per String?.
     */
    override suspend fun collect(collector: FlowCollector<Double?>) {
        upstream.collect(ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap3Collector(collector))
    }
}
