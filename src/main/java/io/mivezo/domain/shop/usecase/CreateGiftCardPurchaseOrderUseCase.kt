package io.mivezo.domain.shop.usecase

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.profile.repository.ProfileRepository
import io.mivezo.domain.shop.model.GiftCardPurchaseOrderRequest
import io.mivezo.domain.shop.model.ShopPurchaseOrder
import io.mivezo.domain.shop.repository.ShopRepository

/**
 * Creates a gift card order for the current profile, copying the request fields one-to-one into
 * ShopPurchaseOrder.
 */
class CreateGiftCardPurchaseOrderUseCase(
    private val shopRepository: ShopRepository,
    private val profileRepository: ProfileRepository
) : UseCase<GiftCardPurchaseOrderRequest, Unit>() {
    override suspend fun execute(request: GiftCardPurchaseOrderRequest) {
        // Throws IllegalArgumentException before any repository call when there is no current
        // profile or it has no DID.
        val did = requireNotNull(profileRepository.getCurrentProfile()?.did) { "Missing profile DID" }
        shopRepository.createPurchaseOrder(
            ShopPurchaseOrder(
                did = did,
                giftCardProductId = request.productId,
                amount = request.amount,
                currency = request.currency,
                recipientName = request.recipientName,
                recipientEmail = request.recipientEmail,
                message = request.message,
                quantity = request.quantity,
                senderName = request.senderName
            )
        )
    }
}
