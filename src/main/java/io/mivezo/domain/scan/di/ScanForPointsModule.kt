package io.mivezo.domain.scan.di

import app.core.DeleteScanUseCase
import app.core.GetStatusUseCase
import app.core.MapBoundsUseCase
import app.core.ResumeScanUseCase
import app.core.ScanPointsUseCase
import app.core.StopScanUseCase
import io.mivezo.domain.scan.usecase.StoreAndUploadScanningSessionUseCase
import io.mivezo.domain.scan.usecase.UploadAndProcessHeartbeatsUseCase
import org.koin.dsl.module

/**
 * The module is built once, on first access.
 */
val scanForPointsModule by lazy {
    module {
        // Every factory yields a fresh instance per injection, and each get() is resolved from the
        // loaded modules.
        factory { GetStatusUseCase(get()) }
        factory { ScanPointsUseCase(get(), get()) }
        factory { MapBoundsUseCase(get(), get()) }
        factory { StoreAndUploadScanningSessionUseCase(get()) }
        factory { ResumeScanUseCase(get()) }
        factory { UploadAndProcessHeartbeatsUseCase(get()) }
        factory { DeleteScanUseCase(get()) }
        factory { StopScanUseCase(get()) }
    }
}
