/*
 * Lazily built Koin module registering a factory for each of four KYC use cases, so each injection
 * builds a new instance.
 */
package io.mivezo.domain.kyc.di

import io.mivezo.domain.kyc.usecase.GetKYCRequirementsFlowUseCase
import io.mivezo.domain.kyc.usecase.GetLatestKYCRequirementsFlowUseCase
import io.mivezo.domain.kyc.usecase.SetKYCNamesUseCase
import app.core.KycFulfilmentUseCase
import org.koin.dsl.module

val kycDomainModule by lazy {
    module {

        // Each get() is resolved by parameter type, so a matching definition must be loaded or
        // Koin fails when this factory runs.
        factory { SetKYCNamesUseCase(repository = get(), profile = get()) }

        factory {
            GetKYCRequirementsFlowUseCase(
                repository = get(),
                profileStore = get(),
                deviceRepository = get(),
            )
        }
        factory {
            GetLatestKYCRequirementsFlowUseCase(
                repository = get(),
                deviceRepository = get(),
            )
        }
        factory {
            KycFulfilmentUseCase(
                dataSource = get(),
                profileStore = get(),
                kycStore = get(),
            )
        }
    }
}
