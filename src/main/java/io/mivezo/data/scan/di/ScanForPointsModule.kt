/*
 * Registers Koin factories, so each lookup builds a new scan-for-points API or data source.
 */
package io.mivezo.data.scan.di

import app.core.ScanForPointsDataSource
import app.core.WalletApi
import io.mivezo.data.scan.remote.ScanForPointsApi
import io.mivezo.data.scan.repository.ScanForPointsRepository
import org.koin.dsl.module

/**
 * The module is built once, the first time it is read.
 */
val scanForPointsModule by lazy {
    module {
        factory<WalletApi> { ScanForPointsApi(get()) }
        // Koin fills each get() from other registered definitions.
        factory<ScanForPointsDataSource> { ScanForPointsRepository(get(), get()) }
    }
}
