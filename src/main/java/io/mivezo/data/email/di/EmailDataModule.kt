/*
 * Koin bindings, built on first access of the lazy value; factories give a fresh EmailApi and
 * EmailRepository per get().
 */
package io.mivezo.data.email.di

import app.core.EmailApiService
import app.core.RemoteApi
import io.mivezo.data.email.remote.EmailApi
import io.mivezo.data.email.repository.EmailRepository
import org.koin.dsl.module

val emailDataModule = lazy {
    module {
        factory<EmailApiService> { EmailApi(httpClient = get()) }
        factory<RemoteApi> { EmailRepository(api = get()) }
    }
}
