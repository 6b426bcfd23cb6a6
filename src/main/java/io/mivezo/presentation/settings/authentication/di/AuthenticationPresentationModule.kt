package io.mivezo.presentation.settings.authentication.di

import io.mivezo.presentation.settings.authentication.AuthenticationViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Lazy, so the module is created on first access and that same instance is returned on every later
 * read.
 */
val authenticationPresentationModule by lazy {
    module {

        viewModel {
            AuthenticationViewModel(
                stringResolver = get(),
                getAccountPassphraseUseCase = get(),
                getAccountPasswordUseCase = get(),
                getAccountTypeUseCase = get(),
                deviceRepository = get(),
            )
        }

    }
}
