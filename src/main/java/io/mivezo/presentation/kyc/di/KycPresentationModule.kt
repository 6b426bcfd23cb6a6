/*
 * Lazily builds a Koin module that creates a new SmsSwitchKYCViewModel for each injection request.
 */
package io.mivezo.presentation.kyc.di

import io.mivezo.presentation.kyc.viewmodel.SmsSwitchKYCViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val kycPresentationModule by lazy {
    module {
        factoryOf(::SmsSwitchKYCViewModel)
    }
}
