package io.mivezo.presentation.settings.seedwords.di

import app.core.StringResolver
import app.core.DefaultQualifiers
import app.core.MiscUtils
import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase
import io.mivezo.presentation.settings.seedwords.SeedWordsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.dsl.module

/**
 * The module is built on first access, not when this file loads.
 */
val seedWordsPresentationModule by lazy {
    module {
        // Registers SeedWordsViewModel as a factory in the root scope
        MiscUtils.registerFactory(
            BeanDefinition(
                DefaultQualifiers.rootScopeQualifier,
                SeedWordsViewModel::class,
                null,
                {
                    // Arguments are positional: dispatchers come first, then the use case.
                    // GetAccountMnemonicUseCase must fit UseCase<Unit, MnemonicCode> to be passed
                    // here.
                    SeedWordsViewModel(
                        get(StringResolver::class, null, null),
                        get(GetAccountMnemonicUseCase::class, null, null),
                    )
                },
                Kind.Factory,
                emptyList()
            ),
            this
        )
    }
}
