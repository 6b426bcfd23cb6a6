/*
 * Builds a new total-amount flow on each invoke. The quantity state goes through its InlinedMap1
 * wrapper, and the price comes from the credit balance state or the wucs amount state depending on
 * the product kind. ShopGiftCardViewModelTotalFiatAmountTransform then hands each pair to
 * calculateTotalAmount.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Builds totalFiatAmountFlow: combines the parsed quantity with either the fixed price's
 * fiat value or the entered amount, depending on the product.
 */
internal class ShopGiftCardViewModelTotalFiatAmountFlowInitializer(
    private val viewModel: ShopGiftCardViewModel
) : () -> kotlinx.coroutines.flow.Flow<Double?> {

    /**
     * The flow emits whatever calculateTotalAmount returns, including null.
     */
    override fun invoke(): Flow<Double?> {
        // isFixedPrice() is checked once per invoke, so the second source stays fixed for the
        // returned flow. combine emits only after both sources have emitted.
        return combine(
            ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap1(viewModel.quantityState),
            if (viewModel.product.isFixedPrice()) {
                ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap2(viewModel.creditBalanceState)
            } else {
                ShopGiftCardViewModelTotalFiatAmountFlowInlinedMap3(viewModel.wucsAmountState)
            },
            ShopGiftCardViewModelTotalFiatAmountTransform(),
        )
    }
}
