/*
 * Forwards every settings-flow value to the bound scan service through ScanningResetCollector.
 */
package io.mivezo.app.scan.map

internal suspend fun ScanForPointsMapActivity.resetScanning1() {
    scanViewModel.settingsFlow.collect(ScanningResetCollector(this))
}
