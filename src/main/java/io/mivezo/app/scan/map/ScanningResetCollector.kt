/*
 * Pushes each emitted scan settings value to the service; nothing happens while no service is
 * bound.
 */
package io.mivezo.app.scan.map

import app.core.ScanSettings2

import kotlinx.coroutines.flow.FlowCollector

class ScanningResetCollector(val activity: ScanForPointsMapActivity): FlowCollector<ScanSettings2> {
    override suspend fun emit(value: ScanSettings2) {
        activity.serviceConnection.service?.updateScanSettings(value)
    }

}
