/*
 * Builds one gift card order from the request and the current profile's did, then passes it to the
 * shop data source. The price subtype decides which fields are filled: a fixed price sends its
 * first entry and that entry's hash, while a range price sends the chosen amount and the range's
 * hash.
 */
package io.mivezo.domain.shop.usecase

import app.core.GiftCardOrderInput
import app.core.ProfileRepository
import app.core.ShopDataSource as ShopRepository
import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.shop.model.GiftCardPrice
import io.mivezo.domain.shop.model.GiftCardProduct

/**
 * Orders [Request.quantity] gift cards of a product for the user's did, paid with credit: at the
 * product's fixed price, or at the amount chosen within its range, under the price's hash.
 */
class CreateGiftCardPurchaseOrderUseCase(
    private val shopRepository: ShopRepository,
    private val profileRepository: ProfileRepository
) : UseCase<CreateGiftCardPurchaseOrderUseCase.Request, Unit>() {

    class Request(
        val product: GiftCardProduct,
        val price: GiftCardPrice,
        val quantity: Int,
        val amount: String?,
        val email: String,
    )

    override suspend fun execute(request: Request) {
        /**
         * Fails with IllegalArgumentException when there is no profile or its did is null, so
         * nothing is sent.
         */
        val did = requireNotNull(profileRepository.getProfile()?.did) { "Missing profile DID" }
        val price = request.price
        /**
         * first() throws when a fixed price has an empty price list.
         */
        val fixedPrice = (price as? GiftCardPrice.GiftCardFixedPrice)?.prices?.first()
        val rangePrice = price as? GiftCardPrice.GiftCardRangePrice
        /**
         * Both varPriceMin and varPriceMax get the same chosen amount, and both are null for a
         * fixed price. If the price is neither subtype, requireNotNull throws while the hash is
         * picked.
         */
        shopRepository.createGiftCardOrder(
            GiftCardOrderInput(
                userDid = did,
                product = request.product,
                quantity = request.quantity,
                fixedPrice = fixedPrice,
                varPriceMin = rangePrice?.let { request.amount },
                varPriceMax = rangePrice?.let { request.amount },
                hashExpiration = price.expires,
                hash = fixedPrice?.hash ?: requireNotNull(rangePrice).hash,
                email = request.email,
            )
        )
    }
}
