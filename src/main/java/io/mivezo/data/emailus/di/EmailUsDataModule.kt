/*
 * The Koin module is built inside lazy, so it exists only after first access. Each factory gives a
 * new instance per injection, and get() resolves the arguments.
 */
package io.mivezo.data.emailus.di

import app.core.EmailUsApiService
import app.core.EmailUsRepository
import app.core.EmailUsRepositoryImpl
import io.mivezo.data.emailus.remote.EmailUsApi
import org.koin.dsl.module

// Lazy DI
val emailUsDataModule = lazy {
    module {
        factory<EmailUsApiService> { EmailUsApi(httpClient = get()) }
        factory<EmailUsRepository> { EmailUsRepositoryImpl(api = get()) }
    }
}
