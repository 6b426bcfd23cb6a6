package io.mivezo.domain.shop.usecase

import app.core.ShopDataSource as ShopRepository
import io.mivezo.domain.shop.model.GiftCardBrand

/**
 * Returns the repository's gift card brands of the user's country unchanged.
 */
internal suspend fun loadGiftCards(productRepository: ShopRepository): List<GiftCardBrand> =
    productRepository.getProductsByCountry()
