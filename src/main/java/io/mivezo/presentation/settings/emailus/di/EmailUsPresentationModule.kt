/*
 * Registers a Koin factory that builds EmailUsViewModel from the container's send use case and
 * string resolver.
 */
package io.mivezo.presentation.settings.emailus.di
import app.core.MiscUtils

import app.core.StringResolver
import io.mivezo.domain.emailus.usecase.SendEmailUsUseCase
import io.mivezo.presentation.settings.emailus.EmailUsViewModel
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.module

val emailUsPresentationModule by lazy {
    module {
        // Registers EmailUsViewModel as a factory in the root scope
        factory {
            // Both dependencies are resolved each time a view model is requested, so their
            // definitions must already be loaded by then.
            EmailUsViewModel(get<SendEmailUsUseCase>(), get<StringResolver>())
        }
    }
}
