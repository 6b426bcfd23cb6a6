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
                alchemyPayRepository = get(),
                profileRepository = get(),
            )
        }
        factory {
            GetAlchemyFiatUseCase(
                alchemyPayRepository = get(),
                profileRepository = get(),
            )
        }
        factory {
            // Positional get() calls follow constructor parameter order, and each is resolved by
            // its parameter type.
            GetAlchemyCurrenciesUseCase(
                get(),
                get(),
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
                alchemyPayRepository = get(),
            )
        }
    }
}
