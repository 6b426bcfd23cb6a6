package app.core

import io.mivezo.domain.shop.model.GiftCardBrand

/** The shop's gift card brands, as filtered by the search query the user typed (if any). */
data class ShopModel(
    val searchQuery: String = "",
    val brands: List<GiftCardBrand>?,
    val hasActiveSearchQuery: Boolean = false,
)
