/*
 * Maps optional fixed prices to a flag saying whether one is chosen, giving one flag per price.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.FixedPrice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelFixedPriceChosen(
    private val upstream: Flow<FixedPrice?>,
) : Flow<Boolean> {
    /**
     * Each collect runs upstream again and turns each optional fixed price into a flag.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is filtered or buffered, so equal prices in a row give equal flags in a row.
        upstream.collect(ShopGiftCardViewModelFixedPriceChosenCollector(collector))
    }
}
