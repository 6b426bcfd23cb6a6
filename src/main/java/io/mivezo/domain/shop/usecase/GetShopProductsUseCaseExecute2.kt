/*
 * Loads gift card brands in a child coroutine of the receiver scope and wraps them in a result. It
 * suspends until that load ends, so a failure reaches the caller.
 */
package io.mivezo.domain.shop.usecase

import app.core.ShopDataSource as ShopRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.collectShopProducts(productRepository: ShopRepository): GetShopProductsResult {
    val giftCardsDeferred = async {
        loadGiftCards(productRepository)
    }
    val giftCards = giftCardsDeferred.await()
    return GetShopProductsResult(giftCards)
}
