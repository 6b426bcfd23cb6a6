/*
 * Feeds the view model's scan settings state into a PreScanningCollector, so both duration labels
 * follow settings changes while observe suspends.
 */
package io.mivezo.app.scan.map

import app.core.ScanForPointsMapBinding

class PreScanningStateObserver(
    private val activity: ScanForPointsMapActivity,
    private val binding: ScanForPointsMapBinding
) {
    suspend fun observe() {
        val collector = PreScanningCollector(binding, activity)
        activity.scanViewModel.scanSettingsState.collect(collector)
    }
}
