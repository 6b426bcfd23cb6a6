package io.mivezo.presentation.settings.seedwords.di
import app.core.MiscUtils

import app.core.StringResolver
import io.mivezo.domain.account.usecase.GetAccountMnemonicUseCase
import io.mivezo.presentation.settings.seedwords.SeedWordsViewModel
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.module

/**
 * The module is built on first access, not when this file loads.
 */
val seedWordsPresentationModule by lazy {
    module {
        // A factory in the root scope: the string resolver, then the use case.
        factory {
            SeedWordsViewModel(
                get<StringResolver>(),
                get<GetAccountMnemonicUseCase>(),
            )
        }
    }
}
