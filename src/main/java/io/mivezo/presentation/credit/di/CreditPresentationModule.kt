/*
 * Declares the dependency-injection module for the credit screens' view models. Each view model is
 * registered as a factory, so every request builds a new instance whose constructor arguments are
 * looked up by type from other loaded Koin modules.
 */
package io.mivezo.presentation.credit.di

import app.core.StringResolver
import app.core.CreditTransactionsPageUseCase
import app.core.DeviceRepository
import app.core.MobileMoneyUseCase
import app.core.PaymentProviderUseCase
import app.core.BuyCreditUseCase
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import io.mivezo.domain.credit.buy.usecase.GetPaymentProvidersUseCase
import io.mivezo.presentation.credit.buy.viewmodel.AddCreditViewModel
import io.mivezo.presentation.credit.buy.viewmodel.BuyCreditViewModel
import io.mivezo.presentation.credit.transaction.viewmodel.CreditTransactionsViewModel
import io.mivezo.presentation.credit.viewmodel.CreditViewModel
import org.koin.dsl.module

/**
 * Koin module for credit presentation layer
 * Provides ViewModels for credit features
 */
val creditPresentationModule by lazy {
    // The lazy delegate runs this builder once, on first read of the property, and later reads
    // reuse the same module object.
    module {
        // CreditViewModel
        factory {
            // Each get call resolves when the view model is created, so a missing definition fails
            // at that moment.
            CreditViewModel(
                accountRepository = get<StringResolver>(),
                creditRepository = get<GetCreditBalanceUseCase>(),
                countryProvider = get<DeviceRepository>()
            )
        }

        // CreditTransactionsViewModel
        factory {
            // These arguments are positional and must follow the constructor's parameter order.
            CreditTransactionsViewModel(get<StringResolver>(), get<CreditTransactionsPageUseCase>())
        }

        // BuyCreditViewModel
        factory {
            // All five lookups repeat for every new instance.
            BuyCreditViewModel(
                stringResolver = get<StringResolver>(),
                getBalanceCurrency = get<GetCreditBalanceUseCase>(),
                createStripePayment = get<BuyCreditUseCase>(),
                getMoMoReference = get<MobileMoneyUseCase>(),
                getProviderFormData = get<PaymentProviderUseCase>()
            )
        }

        // AddCreditViewModel
        factory {
            // The balance use case is also requested by the two view models above.
            AddCreditViewModel(
                resources = get<StringResolver>(),
                observeBalance = get<GetCreditBalanceUseCase>(),
                getPaymentProviders = get<GetPaymentProvidersUseCase>(),
                paymentRepository = get<DeviceRepository>()
            )
        }
    }
}
