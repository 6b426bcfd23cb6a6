package io.mivezo.presentation.shop.di

import app.core.StringResolver
import app.core.DefaultQualifiers
import app.core.DeviceInfoRepository
import app.core.DeviceRepository
import app.core.ErrorHandler
import app.core.GetGiftCardProductsByBrandUseCase
import app.core.GiftCardInteractor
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
 * The module is built on first access. All three view models are root-scope factories, so every
 * resolution creates a new instance.
 */
val shopPresentationModule by lazy {
    // The gift card view models read their product or brand from the definition parameters. A
    // caller must pass a value of that type when resolving them, or the lookup fails.
    module {
        MiscUtils.registerFactory(
            BeanDefinition(
                DefaultQualifiers.rootScopeQualifier,
                ShopViewModel::class,
                null,
                {
                    // Named arguments keep this call independent of constructor parameter order.
                    // This view model takes DeviceInfoRepository, while ShopGiftCardViewModel
                    // takes DeviceRepository, so both types must be registered elsewhere.
                    ShopViewModel(
                        coroutineDispatchers = get(StringResolver::class, null, null),
                        errorMapper = get(ErrorHandler::class, null, null),
                        getShopProductsUseCase = get(GetShopProductsUseCase::class, null, null),
                        deviceRepository = get(DeviceInfoRepository::class, null, null),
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
                        giftCardProduct = parameters.get<GiftCardProduct>(),
                        coreDispatchers = get(StringResolver::class, null, null),
                        deviceRepository = get(DeviceRepository::class, null, null),
                        errorMapper = get(ErrorHandler::class, null, null),
                        giftCardInteractor = get(GiftCardInteractor::class, null, null),
                        createGiftCardPurchaseOrderUseCase = get(CreateGiftCardPurchaseOrderUseCase::class, null, null),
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
                        brand = parameters.get<GiftCardBrand>(),
                        coroutineDispatchers = get(StringResolver::class, null, null),
                        getGiftCardProductsByBrandUseCase = get(GetGiftCardProductsByBrandUseCase::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList()
            ),
            this,
        )
    }
}
