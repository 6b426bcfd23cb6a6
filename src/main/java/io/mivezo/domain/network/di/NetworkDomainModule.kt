package io.mivezo.domain.network.di

import app.core.SignInUseCase
import app.core.SignOutUseCase
import org.koin.dsl.module

/**
 * By lazy, the module is built once, on first access to this property.
 */
val networkDomainModule by lazy {
    module {
        factory { SignInUseCase(get()) }
        factory { SignOutUseCase(get()) }
    }
}
