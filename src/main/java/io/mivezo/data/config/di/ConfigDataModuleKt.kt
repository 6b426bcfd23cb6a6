/*
 * Lazily built Koin module for the config data layer: the repository is one shared
 * RemoteDataSource, while ConfigApi and FeatureKeysLoader are created anew on each resolution.
 */
@file:JvmName("ConfigDataModuleKt")

package io.mivezo.data.config.di

import app.core.FeatureKeysLoader
import app.core.RemoteDataSource
import io.mivezo.data.config.ConfigRepository
import io.mivezo.data.config.remote.ConfigApi
import org.koin.core.module.Module
import org.koin.dsl.module

val configDataModule: Lazy<Module> = lazy {
    module {
        factory { ConfigApi(get()) }
        // As a single, its init publishes cached features once, on first resolution.
        single<RemoteDataSource> { ConfigRepository(get(), get(), get()) }
        factory { FeatureKeysLoader(get()) }
    }
}
