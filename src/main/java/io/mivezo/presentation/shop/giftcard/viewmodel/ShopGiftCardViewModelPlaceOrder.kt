/*
 * Places a gift card order and reports it on the collector, emitting Loading first and then
 * Success carrying the purchase summary. The price, recipient, quantity, credit balance and wucs
 * amount are read from the view model's state flows at call time and sent as one
 * PurchaseOrderRequest. Once that request succeeds, the first order preview fills the summary. A
 * missing value ends the call through ViewBindings.fail, and a failed order ends it through
 * getOrThrow, in both cases before any Success is emitted.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.UiState as OutcomeStateAction
import app.core.PurchaseOrderRequest
import app.core.ViewBindings
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.presentation.shop.giftcard.model.GiftCardPurchaseSummaryModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ShopGiftCardViewModelPlaceOrder(private val viewModel: ShopGiftCardViewModel) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Loading is emitted before any state is read or the order is placed.
        collector.emit(OutcomeStateAction.Loading)

        // Reading .value takes a snapshot, so changes made while the call runs go unseen.
        val priceData = viewModel.priceState.value ?: ViewBindings.fail(message = "Missing gift price data")
        // A range price supplies the hash; otherwise the hash comes from the credit balance.
        val selectedPrice = priceData as? GiftCardPrice.GiftCardRangePrice
        // This is passed as the request's fixedPrice whether or not it supplied the hash.
        val fixedPrice = viewModel.creditBalanceState.value

        // The quantity must be text that toIntOrNull accepts, so "2.5" or an empty field fails
        // before the order call.
        val recipient = viewModel.recipientState.value ?: ViewBindings.fail(message = "Missing recipient email")

        // Expiry and exchange rate always come from the price data, even when the hash comes from
        // the credit balance.
        viewModel.createPurchaseOrderUseCase.invoke(
            PurchaseOrderRequest(
                product = viewModel.product,
                quantity = viewModel.quantityState.value?.toIntOrNull()
                        ?: ViewBindings.fail(message = "Missing or not valid quantity"),
                recipient = recipient,
                hash = selectedPrice?.hash ?: fixedPrice?.hash ?: ViewBindings.fail(message = "Missing recipient email"),
                expires = priceData.expires,
                fixedPrice = fixedPrice,
                exchangeRate = priceData.exchangeRate,
                wucsAmount = viewModel.wucsAmountState.value
            )
        ).getOrThrow()

        // Takes one preview value after the order call; the summary's fiat, fees and amount all
        // come from it.
        val orderPreview = viewModel.orderPreviewData.first()

        if (!orderPreview.isValid) {
            ViewBindings.fail(message = "Invalid order")
        }

        // The recipient is read again here rather than reused, so it reflects the state at this
        // point.
        val purchaseSummary = GiftCardPurchaseSummaryModel(
            viewModel.product.id,
            viewModel.product.name,
            viewModel.recipientState.value ?: ViewBindings.fail(),
            orderPreview.fiatAmount,
            orderPreview.feesAmount,
            orderPreview.wucsAmount
        )

        // This is reached only after the order call and the preview check have both passed.
        collector.emit(OutcomeStateAction.Success(purchaseSummary))
    }
}
