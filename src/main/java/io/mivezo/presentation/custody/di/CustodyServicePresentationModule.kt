/*
 * Declares the Koin module, built lazily on first access, that supplies the custody-service view
 * models.
 */
package io.mivezo.presentation.custody.di

import app.core.BiometricsViewModel
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel
import io.mivezo.presentation.custody.fullname.viewmodel.FullNameViewModel
import io.mivezo.presentation.custody.recover.viewmodel.LoginViewModel
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceSignUpViewModel
import org.koin.dsl.module

val custodyServicePresentationModule by lazy {
    module {
        // Each entry is a factory, so every injection builds a new view model whose constructor
        // arguments Koin resolves by type from its graph.
        factory { CustodyServiceRegisterViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The first sign-up argument comes from the parameters passed at injection time, not from
        // the graph, so callers must supply it.
        factory { parameters -> CustodyServiceSignUpViewModel(parameters.get(), get(), get(), get()) }
        factory { BiometricsViewModel(get(), get()) }
        factory { LoginViewModel(get(), get(), get(), get(), get()) }
        factory { FullNameViewModel(get(), get()) }
        factory { ForgottenPinViewModel(get(), get(), get(), get(), get()) }
    }
}
