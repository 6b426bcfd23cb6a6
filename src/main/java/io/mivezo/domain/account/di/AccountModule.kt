/*
 * Declares a Koin module, built lazily on first access, that registers all eight account use cases
 * as factories. Each injection therefore gets a new instance, and Koin resolves that instance's
 * dependencies by type through get().
 */
package io.mivezo.domain.account.di

import io.mivezo.domain.account.usecase.GetAccountKeyPairUseCase
import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase
import io.mivezo.domain.account.usecase.GetAccountPassphraseUseCase
import io.mivezo.domain.account.usecase.GetAccountPasswordUseCase
import io.mivezo.domain.account.usecase.GetAccountTypeUseCase
import io.mivezo.domain.account.usecase.GetPasswordUseCase
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.account.usecase.LogoutUseCase
import io.mivezo.domain.config.usecase.UpdateFeatureFlagsUseCase
import org.koin.dsl.module

val accountModule by lazy {
    module {
        factory { GetAccountPassphraseUseCase(get()) }
        factory { GetAccountPasswordUseCase(get()) }
        factory { GetAccountKeyPairUseCase(get()) }
        factory { GetAccountMnemonicUseCase(get()) }
        factory { GetAccountTypeUseCase(get()) }
        factory { GetPasswordUseCase(get()) }
        // Logout takes twelve named collaborators, from the account repository to the feature
        // store, so each one must be declared in some loaded module or resolution fails when this
        // factory runs.
        factory {
            LogoutUseCase(
                accountRepository = get(),
                accountStorage = get(),
                keyStore = get(),
                cacheManager = get(),
                storage = get(),
                credentialStore = get(),
                sessionStore = get(),
                contactStore = get(),
                transactionStore = get(),
                walletStore = get(),
                notificationStore = get(),
                featureStore = get()
            )
        }
        factory {
            LoginUseCase(
                get(),
                get(),
                get<UpdateFeatureFlagsUseCase>(),
            )
        }
    }
}
