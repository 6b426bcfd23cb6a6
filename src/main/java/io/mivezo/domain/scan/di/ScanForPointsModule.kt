/*
 * Registers the scanning, heartbeat and leaderboard components with Koin. Each one is a factory,
 * so every injection builds a new instance, and `get()` resolves its dependency from the graph.
 * The `lazy` wrapper builds the module on first access.
 */
package io.mivezo.domain.scan.di

import app.core.GetStatusUseCase
import app.core.LeaderboardRepository
import app.core.MapBoundsUseCase
import app.core.PendingHeartbeatsUseCase
import app.core.ScanPointsUseCase
import app.core.StoredHeartbeatsUseCase
import app.core.ThrowableTransformer
import app.core.UiState
import io.mivezo.domain.scan.usecase.StoreAndUploadScanningSessionUseCase
import io.mivezo.domain.scan.usecase.UploadAndProcessHeartbeatsUseCase
import org.koin.dsl.module

val scanForPointsModule by lazy {
    module {
        factory { GetStatusUseCase(get()) }
        // The transformer turns any thrown failure into `UiState.Error`, and `MapBoundsUseCase`
        // below is wired the same way.
        factory { ScanPointsUseCase(get(), ThrowableTransformer { UiState.Error(it) }) }
        factory { MapBoundsUseCase(get(), ThrowableTransformer { UiState.Error(it) }) }
        factory { StoreAndUploadScanningSessionUseCase(get()) }
        factory { StoredHeartbeatsUseCase(get()) }
        factory { UploadAndProcessHeartbeatsUseCase(get()) }
        factory { PendingHeartbeatsUseCase(get()) }
        factory { LeaderboardRepository(get()) }
    }
}
