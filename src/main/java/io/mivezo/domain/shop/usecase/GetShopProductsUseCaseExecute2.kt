package io.mivezo.domain.shop.usecase

import io.mivezo.domain.shop.repository.ShopRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.collectShopProducts(productRepository: ShopRepository): GetShopProductsResult {
    // This is awaited right away, so no work runs concurrently, and a loadGiftCards failure
    // surfaces through await.
    val giftCardsDeferred = async {
        loadGiftCards(productRepository)
    }
    val giftCards = giftCardsDeferred.await()
    return GetShopProductsResult(giftCards)
}
