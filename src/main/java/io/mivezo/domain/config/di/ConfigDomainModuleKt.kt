/*
 * Koin module for the config use cases: each use case is a factory and is built fresh on each
 * injection, while the FeatureStore object is shared as a single.
 */
package io.mivezo.domain.config.di

import app.core.AppConfig
import app.core.FeatureListener
import app.core.FeatureStore
import app.core.RemoteDataSource
import io.mivezo.domain.config.usecase.CheckVersionConfigUseCase
import io.mivezo.domain.config.usecase.UpdateFeatureFlagsUseCase
import org.koin.dsl.module

val configDomainModule by lazy {
    module {
        factory {
            CheckVersionConfigUseCase(
                get<AppConfig>(),
                get<RemoteDataSource>(),
            )
        }
        factory { UpdateFeatureFlagsUseCase(get<RemoteDataSource>()) }
        // Binds the same FeatureStore object under FeatureListener, so code that asks for a
        // listener reaches the store.
        single<FeatureListener> { FeatureStore }
        // LogoutUseCase clears the store under its own type.
        single { FeatureStore }
    }
}
