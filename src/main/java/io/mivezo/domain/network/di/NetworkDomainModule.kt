/*
 * Lazily built Koin module; each injection gets a new instance of either use case.
 */
package io.mivezo.domain.network.di

import app.core.ConnectionInfoUseCase
import app.core.SignCertificateUseCase
import org.koin.dsl.module

val networkDomainModule by lazy {
    module {
        factory { SignCertificateUseCase(get()) }
        factory { ConnectionInfoUseCase(get()) }
    }
}
