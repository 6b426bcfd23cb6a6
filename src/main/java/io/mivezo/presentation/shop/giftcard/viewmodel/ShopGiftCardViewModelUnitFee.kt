/*
 * Turns optional gift card prices into optional per-unit fees, one emission per price, with the
 * parsing done by ShopGiftCardViewModelUnitFeeCollector.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import io.mivezo.domain.shop.model.GiftCardPrice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShopGiftCardViewModelUnitFee(
    private val upstream: Flow<GiftCardPrice?>,
) : Flow<Double?> {
    override suspend fun collect(collector: FlowCollector<Double?>) {
        // Each collect runs upstream again with a fresh collector that turns prices into fees.
        upstream.collect(ShopGiftCardViewModelUnitFeeCollector(collector))
    }
}
