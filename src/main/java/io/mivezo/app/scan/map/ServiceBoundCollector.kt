/*
 * On a true value, sends the current scan settings to the service; false or no service does
 * nothing.
 */
package io.mivezo.app.scan.map

import kotlinx.coroutines.flow.FlowCollector

class ServiceBoundCollector(val activity: ScanForPointsMapActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.serviceConnection.service?.updateScanSettings(activity.scanViewModel.settingsFlow.value)
        }
    }

}
