package io.mivezo.app.scan.map

import app.core.ScanSettings

import kotlinx.coroutines.flow.FlowCollector

class ScanningResetCollector(val activity: ScanForPointsMapActivity): FlowCollector<ScanSettings> {
    override suspend fun emit(value: ScanSettings) {
        // While no service is bound, this value is skipped and not queued.
        activity.serviceConnection.service?.updateScanSettings(value)
    }

}
