/*
 * Lazily builds the Koin module for the expert recovery flow and declares three view models. The
 * main recover view model gets all its collaborators from the container by type. The passphrase
 * and mnemonic view models each also take one value from the definition parameters passed at
 * lookup.
 */
package io.mivezo.presentation.expert.recover.di

import io.mivezo.presentation.expert.recover.mnemonic.viewmodel.ExpertUserMnemonicRecoverViewModel
import io.mivezo.presentation.expert.recover.passphrase.viewmodel.ExpertUserPassphraseRecoverViewModel
import io.mivezo.presentation.expert.recover.viewmodel.ExpertUserRecoverViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val expertUserRecoverPresentationModule by lazy {
    module {
        viewModel {
            ExpertUserRecoverViewModel(
                dispatchers = get(),
                resolveDidForPublicKeyUseCase = get(),
                secretStore = get(),
                recoveryRepository = get(),
                loginUseCase = get(),
                savedStateHandle = get()
            )
        }
        // The parent recover view model is looked up by type in the definition parameters
        viewModel { parameters ->
            ExpertUserPassphraseRecoverViewModel(
                parameters.get(),
                get()
            )
        }
        // Unlike the passphrase entry, the definition parameter fills the second constructor
        // argument here, with container lookups before and after it.
        viewModel { parameters ->
            ExpertUserMnemonicRecoverViewModel(
                get(),
                parameters.get(),
                get()
            )
        }
    }
}
