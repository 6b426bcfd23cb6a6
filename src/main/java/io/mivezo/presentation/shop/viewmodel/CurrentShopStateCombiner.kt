/*
 * Narrows a shop model to the brands whose names contain the query, ignoring case, and records the
 * query and whether it is non-blank.
 */
package io.mivezo.presentation.shop.viewmodel

import app.core.ShopModel

class CurrentShopStateCombiner {
    suspend operator fun invoke(models: ShopModel, filter: ShopFilter, query: String): ShopModel {
        return when (filter) {
            ShopFilter.GIFT_CARDS -> ShopModel(
                searchQuery = query,
                brands = models.brands?.filter {
                    // An empty query is contained in every name, so all brands are kept.
                    it.name.contains(query, true)
                },
                hasActiveSearchQuery = query.isNotBlank()
            )
        }
    }
}
