package io.mivezo.presentation.home.di
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import app.core.ProfileRepository
import app.core.FeatureListener
import app.core.DeviceRepository
import app.core.AccountRepository3

import app.core.CustomizationStateMapper
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module for the home screen, built on first access.
public val homePresentationModule: Module by lazy {
    module {
        // A factory builds a new HomeViewModel on every request. The arguments are positional, so
        // their order must match the constructor's.
        factory {
            HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Also a factory, so each HomeViewModel gets its own mapper (its connection use case comes
        // from the network domain module). Declaring it after the view model works because get()
        // resolves only when an instance is built.
        factory { CustomizationStateMapper() }
    }
}
