package io.mivezo.domain.shop.usecase

import io.mivezo.domain.shop.model.GiftCardBrand

/** The shop's products for the user's country: its gift card brands. */
class GetShopProductsResult(val giftCards: List<GiftCardBrand>)
