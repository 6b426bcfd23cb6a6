/*
 * Stateless, so one instance can serve any number of combines. It adds nothing to
 * calculateTotalAmount and keeps the order Int, then Double.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

/**
 * Transform for the totalFeesAmount combine operation, delegating to calculateTotalAmount.
 */
internal class ShopGiftCardViewModelTotalFeesTransform : suspend (Int?, Double?) -> Double? {

    /**
     * Passes fee first and wucs second to the shared total calculation.
     */
    override suspend fun invoke(fee: Int?, wucs: Double?): Double? {
        return ShopGiftCardViewModel.calculateTotalAmount(fee, wucs)
    }
}
