/*
 * Suspends while collecting the view model's boolean state flow into ServiceBoundCollector.
 */
package io.mivezo.app.scan.map

internal suspend fun ScanForPointsMapActivity.bindToScanForPointsService1() {
    scanViewModel.stateFlow.collect(ServiceBoundCollector(this))
}
