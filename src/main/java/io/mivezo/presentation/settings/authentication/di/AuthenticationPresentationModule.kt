/*
 * Koin module, built lazily on first access, that registers AuthenticationViewModel with five
 * dependencies taken from the Koin graph.
 */
package io.mivezo.presentation.settings.authentication.di

import io.mivezo.presentation.settings.authentication.AuthenticationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val authenticationPresentationModule by lazy {
    module {

        viewModel {
            // Each get() is resolved by type when the view model is created, so every type must be
            // registered in a loaded module.
            AuthenticationViewModel(
                stringResources = get(),
                passphraseUseCase = get(),
                savedPassphraseUseCase = get(),
                accountTypeUseCase = get(),
                settingsStore = get(),
            )
        }

    }
}
