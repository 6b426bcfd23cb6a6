/*
 * Koin module, created lazily on first access, that registers the app's default Logger as a
 * singleton and the settings and delete-account view models, which take their constructor
 * arguments from the graph.
 */
package io.mivezo.presentation.settings.di

import app.core.Logger
import io.mivezo.presentation.settings.SettingsViewModel
import io.mivezo.presentation.settings.deleteaccount.DeleteAccountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val settingsPresentationModule by lazy {
    module {
        // The logger SettingsViewModel is given: the app's default one.
        single<Logger> { Logger.DEFAULT }

        viewModel {
            SettingsViewModel(
                accountTypeUseCase = get(),
                logoutUseCase = get(),
                stringResources = get(),
                settingsStore = get(),
                logger = get()
            )
        }

        viewModel {
            // Its one argument is resolved by type, so that type must be registered in a loaded
            // module.
            DeleteAccountViewModel(get())
        }
    }
}
