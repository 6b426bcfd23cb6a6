/*
 * Koin module that binds the mobile data interfaces to their API and repository classes. Each
 * binding is a factory, so every injection builds a new instance. Each get() argument is resolved
 * from the Koin graph by the constructor's parameter type.
 */
package io.mivezo.data.mobile.di

import app.core.BundleCreditsRepository
import app.core.BundleCreditsService
import app.core.DataBundleRepository
import app.core.DataBundlesService
import app.core.ESimRemoteDataSource
import app.core.PackageRepository
import io.mivezo.data.mobile.remote.BundleCreditsApi
import io.mivezo.data.mobile.remote.DataBundlesApi
import io.mivezo.data.mobile.remote.ESimApi
import io.mivezo.data.mobile.repository.BundleCreditsRepositoryImpl
import io.mivezo.data.mobile.repository.DataBundlesRepository
import io.mivezo.data.mobile.repository.ESimRepository
import org.koin.dsl.module

/**
 * The lazy delegate builds the module only on first access and reuses that same instance
 * afterwards.
 */
val mobileModule by lazy {
    module {
        factory<BundleCreditsRepository> {
            BundleCreditsRepositoryImpl(get())
        }
        factory<BundleCreditsService> { BundleCreditsApi(get()) }

        factory<DataBundleRepository> { DataBundlesRepository(get(), get()) }
        factory<DataBundlesService> { DataBundlesApi(get()) }

        factory<ESimRemoteDataSource> { ESimApi(get()) }
        factory<PackageRepository> { ESimRepository(get(), get()) }
    }
}
