/*
 * Declares a Koin module that is built lazily on first access. It binds the network repository and
 * remote API interfaces to factories that create a new instance on each lookup.
 */
package io.mivezo.data.network.di

import app.core.NetworkAccessRepository
import app.core.NetworkRemoteApi
import io.mivezo.data.network.remote.NetworkApi
import io.mivezo.data.network.repository.NetworkRepository
import org.koin.dsl.module

val networkDataModule by lazy {
    module {
        factory<NetworkAccessRepository> { NetworkRepository(get(), get(), get()) }

        factory<NetworkRemoteApi> { NetworkApi(get()) }
    }
}
