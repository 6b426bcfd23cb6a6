/*
 * Registers the three email use cases with Koin as factories, so each injection builds a new
 * instance with its dependencies resolved by type.
 */
package io.mivezo.domain.email.di

import io.mivezo.domain.email.usecase.GetEmailStatusUseCase
import io.mivezo.domain.email.usecase.SetEmailUseCase
import io.mivezo.domain.email.usecase.VerifyEmailUseCase
import org.koin.dsl.module

/**
 * Built once, on first access of this property.
 */
val emailDomainModule by lazy {
    module {
        factory { SetEmailUseCase(get(), get(), get()) }
        factory { VerifyEmailUseCase(get(), get(), get()) }
        factory { GetEmailStatusUseCase(get(), get(), get()) }
    }
}
