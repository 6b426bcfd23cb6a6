/*
 * A stateless adapter that hands the combine's pair, the Int from the quantity flow and the price
 * Double, to calculateTotalAmount. Its result, including null, is emitted as is.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

/**
 * Transform for the totalFiatAmountFlow combine operation, delegating to calculateTotalAmount.
 */
internal class ShopGiftCardViewModelTotalFiatAmountTransform : suspend (Int?, Double?) -> Double? {

    /**
     * Passes fee first and amount second to the shared total calculation.
     */
    override suspend fun invoke(fee: Int?, amount: Double?): Double? {
        return ShopGiftCardViewModel.calculateTotalAmount(fee, amount)
    }
}
