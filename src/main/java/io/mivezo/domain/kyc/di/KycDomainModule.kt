package io.mivezo.domain.kyc.di

import io.mivezo.domain.kyc.usecase.SetKYCNamesUseCase
import app.core.KycFulfilmentUseCase
import app.core.KycStatusUseCase
import app.core.KycUploadUseCase
import org.koin.dsl.module

/**
 * Lazy, so nothing is built until this module is first read during Koin setup.
 */
val kycDomainModule by lazy {
    module {

        factory { SetKYCNamesUseCase(accountRepository = get(), fulfilmentRepository = get()) }

        // Every use case here is a factory, so each injection gets a new instance. Each get() is
        // resolved then, so a missing repository binding fails at that injection, not at startup.
        factory {
            KycStatusUseCase(
                accountRepository = get(),
                buyRepository = get(),
                deviceRepository = get(),
                kycRepository = get(),
            )
        }
        factory {
            KycUploadUseCase(
                accountRepository = get(),
                buyRepository = get(),
                deviceRepository = get(),
                kycRepository = get(),
            )
        }
        factory {
            KycFulfilmentUseCase(
                fulfilmentRepository = get(),
                deviceRepository = get(),
                accountRepository = get(),
                kycRepository = get(),
            )
        }
    }
}
