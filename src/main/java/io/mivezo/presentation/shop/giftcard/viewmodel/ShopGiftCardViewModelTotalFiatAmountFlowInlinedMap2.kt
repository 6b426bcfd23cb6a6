package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.FixedPrice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps creditBalanceState FixedPrice? to its fiat value as Double?.
 */
class ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap2(
    private val upstream: Flow<FixedPrice?>
) : Flow<Double?> {

    /**
     * Emits one Double? per upstream FixedPrice?, so a null price still reaches combine as null.
     */
    override suspend fun collect(collector: FlowCollector<Double?>) {
        upstream.collect(ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap2Collector(collector))
    }
}
