/*
 * Registers the credit use cases in a lazily built Koin module; each is a factory, so every
 * injection creates a new instance, with each get() resolved by type from the Koin graph.
 */
package io.mivezo.domain.credit.di

import app.core.BuyCreditUseCase
import app.core.CreditTransactionsPageUseCase
import app.core.PaymentProviderUseCase
import io.mivezo.domain.credit.buy.usecase.GetPaymentProvidersUseCase
import io.mivezo.domain.credit.usecase.GetCreditBalanceUseCase
import org.koin.dsl.module

val creditDomainModule by lazy {
    module {
        factory { GetCreditBalanceUseCase(get(), get(), get()) }
        factory { BuyCreditUseCase(get(), get()) }
        factory { CreditTransactionsPageUseCase(get(), get()) }
        factory { GetPaymentProvidersUseCase(get()) }
        factory { PaymentProviderUseCase(get()) }
    }
}
