/*
 * Registers the shop use cases with Koin as factories, so every injection builds a new instance
 * whose constructor arguments get() resolves by type from the container.
 */
package io.mivezo.domain.shop.di

import app.core.GiftCardBrandUseCase
import io.mivezo.domain.mobile.usecase.GetDataBundlesSummaryUseCase
import io.mivezo.domain.shop.usecase.CreateGiftCardPurchaseOrderUseCase
import io.mivezo.domain.shop.usecase.GetShopProductsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module is built on first access, and later reads return that same instance.
 */
val shopDomainModule: Module by lazy {
    module {
        factory { GetShopProductsUseCase(get()) }
        factory { CreateGiftCardPurchaseOrderUseCase(get(), get()) }
        factory { GiftCardBrandUseCase(get()) }
        // The shop's data bundles card: the range of the country's bundles.
        factory { GetDataBundlesSummaryUseCase(get(), get(), get()) }
    }
}
