/*
 * Starts three concurrent child coroutines in the caller's scope. One feeds service scan states to
 * ScanStateCollector, one feeds heartbeat hexagon lists to ScanResultsCollector, and one checks
 * stored pending heartbeats.
 */
package io.mivezo.app.scan.map

import app.core.asReadOnlyFlow
import io.mivezo.app.scan.ScanForPointsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.bindScanForPointsService(
    service: ScanForPointsService,
    activity: ScanForPointsMapActivity,
) {
    launch {
        service.scanState.collect(
            ScanStateCollector(activity, this)
        )
    }
    launch {
        service.heartbeats.asReadOnlyFlow().collect(
            ScanResultsCollector(activity)
        )
    }
    launch {
        service.checkStoredPendingHeartbeats()
    }
}
