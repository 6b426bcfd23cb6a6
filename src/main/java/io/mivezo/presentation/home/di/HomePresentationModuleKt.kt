package io.mivezo.presentation.home.di

import app.core.AccountRepository3
import app.core.CheckUpdateUseCase
import app.core.ConnectionRepository
import app.core.ConnectionStatusUseCase
import app.core.StringResolver
import app.core.DeviceRepository
import app.core.FeatureListener
import app.core.NetworkMonitor
import app.core.ProfileRepository
import app.core.SettingsRepository
import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module for the home screen, built on first access.
public val homePresentationModule: Lazy<Module> = lazy {
    module {
        // A factory builds a new HomeViewModel on every request. The arguments are positional, so
        // their order must match the constructor's.
        factory {
            HomeViewModel(
                get<StringResolver>(),
                get<ConnectionRepository>(),
                get<SettingsRepository>(),
                get<ConnectionStatusUseCase>(),
                get<FeatureListener>(),
                get<AccountRepository3>(),
                get<GetEmailStatusUseCase>(),
                get<ProfileRepository>(),
                get<DeviceRepository>(),
                get<CheckUpdateUseCase>()
            )
        }
        // Also a factory, so each HomeViewModel gets its own ConnectionStatusUseCase. Declaring it
        // after the view model works because get() resolves only when an instance is built.
        factory {
            ConnectionStatusUseCase(
                get<NetworkMonitor>(),
                get<FeatureListener>()
            )
        }
    }
}
