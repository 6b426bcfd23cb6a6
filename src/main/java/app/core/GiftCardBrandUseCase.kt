/*
 * Runs the use case by passing the brand straight to the shop data source and returning its
 * product list unchanged; no filtering or sorting happens here.
 */
package app.core

import io.mivezo.domain.core.usecase.UseCase
import io.mivezo.domain.shop.model.GiftCardBrand
import io.mivezo.domain.shop.model.GiftCardProduct

/** A brand's gift cards, each fixed-price card once per price it comes at. */
class GiftCardBrandUseCase(private val shopRepository: ShopDataSource) : UseCase<GiftCardBrand, List<GiftCardProduct>>() {
    override suspend fun execute(input: GiftCardBrand): List<GiftCardProduct> = shopRepository.getProductsByBrand(input)
}
