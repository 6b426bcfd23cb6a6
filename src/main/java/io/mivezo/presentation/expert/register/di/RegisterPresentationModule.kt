/*
 * Koin module for the expert registration view models: the flow view model resolves its
 * constructor arguments from the container, while each step view model also needs it passed in by
 * the caller.
 */
package io.mivezo.presentation.expert.register.di

import app.core.WordPickerViewModel
import io.mivezo.presentation.expert.register.mnemonic.viewmodel.ConfirmMnemonicViewModel
import io.mivezo.presentation.expert.register.passphrase.viewmodel.PassphraseViewModel
import io.mivezo.presentation.expert.register.viewmodel.ExpertUserRegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

// The step view models receive the shared ExpertUserRegisterViewModel as a definition parameter.
val expertUserRegisterPresentationModule by lazy {
    // The lazy property builds this module only on first access.
    module {
        viewModelOf(::ExpertUserRegisterViewModel)
        // Resolution fails unless the caller passes an ExpertUserRegisterViewModel as a parameter.
        viewModel { parameters ->
            PassphraseViewModel(
                parameters.get<ExpertUserRegisterViewModel>(),
                get()
            )
        }
        // Only the passed flow view model is needed here, nothing from the container.
        viewModel { parameters ->
            WordPickerViewModel(
                parameters.get<ExpertUserRegisterViewModel>()
            )
        }
        // Unlike PassphraseViewModel, the injected dependency comes first and the passed flow view
        // model second.
        viewModel { parameters ->
            ConfirmMnemonicViewModel(
                get(),
                parameters.get<ExpertUserRegisterViewModel>()
            )
        }
    }
}
