/*
 * A stateless bridge from the wucs combine to calculateTotalAmount. Its parameter names differ
 * from the other transforms, but the order, Int then Double, is the same.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

/**
 * Transform for the totalWucsFlow combine operation, delegating to calculateTotalAmount.
 */
internal class ShopGiftCardViewModelTotalWucsTransform : suspend (Int?, Double?) -> Double? {

    /**
     * The Int is named quantity and the Double fee here; both are passed in that order.
     */
    override suspend fun invoke(quantity: Int?, fee: Double?): Double? {
        return ShopGiftCardViewModel.calculateTotalAmount(quantity, fee)
    }
}
