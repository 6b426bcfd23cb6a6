package io.mivezo.domain.alchemypay.di

import app.core.ProfileUpdateUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCryptoUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyCurrenciesUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyFiatUseCase
import io.mivezo.domain.alchemypay.usecase.GetAlchemyPricesUseCase
import org.koin.dsl.module

/**
 * The module is built once, on first access, and then reused.
 */
val alchemyPayDomainModule by lazy {
    module {
        // Factory scope gives a new use case instance on every request.
        factory {
            GetAlchemyCryptoUseCase(
                cryptoRepository = get(),
                countryProvider = get(),
            )
        }
        factory {
            GetAlchemyFiatUseCase(
                fiatRepository = get(),
                countryProvider = get(),
            )
        }
        factory {
            // The fiat and crypto use cases are asked for by their own classes: both parameters are
            // UseCases, which Koin cannot tell apart by the parameter type.
            GetAlchemyCurrenciesUseCase(
                get<GetAlchemyFiatUseCase>(),
                get<GetAlchemyCryptoUseCase>(),
            )
        }
        factory {
            ProfileUpdateUseCase(
                get(),
                get(),
                get(),
            )
        }
        factory {
            GetAlchemyPricesUseCase(
                priceRepository = get(),
            )
        }
    }
}
