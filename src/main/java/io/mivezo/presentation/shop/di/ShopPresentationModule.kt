/*
 * Builds three Koin factory definitions for the shop screens and hands each one, together with
 * this module, to MiscUtils.registerFactory. Each BeanDefinition uses the root scope qualifier, no
 * name and no secondary types. Each lambda resolves its dependencies by class, with no qualifier
 * or parameters. ShopViewModel needs only container lookups. The gift card and brand view models
 * also need a value that the caller passes as a definition parameter when it requests them.
 */
package io.mivezo.presentation.shop.di

import app.core.StringResolver
import app.core.DefaultQualifiers
import app.core.DeviceRepository
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import io.mivezo.domain.mobile.usecase.GetDataBundlesSummaryUseCase
import app.core.GiftCardBrandUseCase as GetGiftCardProductsByBrandUseCase
import app.core.ShopDataSource as GiftCardInteractor
import app.core.MiscUtils
import io.mivezo.domain.shop.model.GiftCardBrand
import io.mivezo.domain.shop.model.GiftCardProduct
import io.mivezo.domain.shop.usecase.CreateGiftCardPurchaseOrderUseCase
import io.mivezo.domain.shop.usecase.GetShopProductsUseCase
import io.mivezo.presentation.shop.giftcard.viewmodel.BrandGiftCardsViewModel
import io.mivezo.presentation.shop.giftcard.viewmodel.ShopGiftCardViewModel
import io.mivezo.presentation.shop.viewmodel.ShopViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module

/**
 * The lazy delegate builds the module once, on first access, and reuses that instance afterwards.
 */
val shopPresentationModule by lazy {
    // The order of registration does not affect resolution, because every dependency is looked up
    // when a view model is built, not when the module is assembled.
    module {
        // Kind.Factory makes Koin create a new view model on every lookup instead of caching one.
        // The two later definitions call parameters.get, so a lookup made without a
        // GiftCardProduct or GiftCardBrand parameter cannot build them.
        MiscUtils.registerFactory(
            BeanDefinition(
                DefaultQualifiers.rootScopeQualifier,
                ShopViewModel::class,
                null,
                {
                    // Named arguments keep this call independent of constructor parameter order.
                    // The balance comes from the credit part, the data bundles' summary from the
                    // mobile part, so both use cases must be registered elsewhere.
                    ShopViewModel(
                        coroutineDispatchers = get(StringResolver::class, null, null),
                        getShopProductsUseCase = get(GetShopProductsUseCase::class, null, null),
                        getFiatBalance = get(GetCreditBalanceUseCase::class, null, null),
                        dataBundlesSummary = get(GetDataBundlesSummaryUseCase::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList()
            ),
            this,
        )

        // The gift card product is supplied as a definition parameter
        MiscUtils.registerFactory(
            BeanDefinition(
                DefaultQualifiers.rootScopeQualifier,
                ShopGiftCardViewModel::class,
                null,
                { parameters ->
                    ShopGiftCardViewModel(
                        product = parameters.get<GiftCardProduct>(),
                        stringProvider = get(StringResolver::class, null, null),
                        settings = get(DeviceRepository::class, null, null),
                        giftCardInteractor = get(GiftCardInteractor::class, null, null),
                        creditBalanceUseCase = get(GetCreditBalanceUseCase::class, null, null),
                        createPurchaseOrderUseCase = get(CreateGiftCardPurchaseOrderUseCase::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList()
            ),
            this,
        )

        // The gift card brand is supplied as a definition parameter
        MiscUtils.registerFactory(
            BeanDefinition(
                DefaultQualifiers.rootScopeQualifier,
                BrandGiftCardsViewModel::class,
                null,
                { parameters ->
                    BrandGiftCardsViewModel(
                        parameters.get<GiftCardBrand>(),
                        get(StringResolver::class, null, null),
                        get(GetGiftCardProductsByBrandUseCase::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList()
            ),
            this,
        )
    }
}
