package io.mivezo.app.scan.map

import app.core.ScanForPointsMapBinding

class StartScanObserver(
    private val activity: ScanForPointsMapActivity,
    private val binding: ScanForPointsMapBinding
) {
    /**
     * Suspends while collecting startScanning, and each state goes to StartScanCollector.
     */
    suspend fun observe() {
        val collector = StartScanCollector(binding, activity)
        activity.scanViewModel.startScanning.collect(collector)
    }
}
