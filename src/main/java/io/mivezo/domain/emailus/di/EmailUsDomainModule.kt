/*
 * Lazily built Koin module that creates a new SendEmailUsUseCase, wired to an injected sender, per
 * request.
 */
package io.mivezo.domain.emailus.di

import io.mivezo.domain.emailus.usecase.SendEmailUsUseCase
import org.koin.dsl.module

val emailUsDomainModule by lazy {
    module {

        factory { SendEmailUsUseCase(emailSender = get()) }
    }
}
