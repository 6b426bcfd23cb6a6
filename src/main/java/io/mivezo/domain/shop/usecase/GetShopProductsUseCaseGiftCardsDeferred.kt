package io.mivezo.domain.shop.usecase

import io.mivezo.domain.shop.repository.ShopRepository

/**
 * Returns the repository list unchanged, typed as List<Any>.
 */
internal suspend fun loadGiftCards(productRepository: ShopRepository): List<Any> =
    productRepository.getGiftCards()
