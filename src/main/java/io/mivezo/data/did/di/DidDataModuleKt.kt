/*
 * Binds the DID remote source and repository contracts to their data-layer implementations in a
 * Koin module that is built lazily on first access.
 */
@file:JvmName("DidDataModuleKt")

package io.mivezo.data.did.di

import app.core.DidRemoteSource
import app.core.DidRepositoryContract
import io.mivezo.data.did.remote.DidApi
import io.mivezo.data.did.repository.DidRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val didDataModule: Module by lazy {
    module {
        // Factory scope, so each lookup builds a fresh instance from dependencies resolved from
        // the graph.
        factory<DidRemoteSource> {
            DidApi(
                client = get(),
                authProvider = get()
            )
        }
        factory<DidRepositoryContract> {
            DidRepository(
                api = get(),
                didGenerator = get(),
                countryCodeSource = get()
            )
        }
    }
}
