/*
 * Parses optional texts into optional Ints for the wucs total, with the parsing done in
 * ShopGiftCardViewModelTotalWucsQuantityCollector.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collect starts a fresh upstream collection with its own collector wrapper.
 */
class ShopGiftCardViewModelTotalWucsQuantity(
    private val upstream: Flow<String?>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(ShopGiftCardViewModelTotalWucsQuantityCollector(collector))
    }
}
