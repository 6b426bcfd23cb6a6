/*
 * Shows the scan duration for each emitted ScanSettings2 in two text views. The milliseconds are
 * duration.amount() times TIMER_DURATION.millis, formatted by ScanForPointsService.formatDuration,
 * the same string the service reports when scanning starts.
 */
package io.mivezo.app.scan.map

import app.core.ScanForPointsMapBinding
import app.core.ScanSettings2
import app.core.TimeConstants
import io.mivezo.app.scan.ScanForPointsService
import kotlinx.coroutines.flow.FlowCollector

class PreScanningCollector(
    private val binding: ScanForPointsMapBinding,
    private val activity: ScanForPointsMapActivity
) : FlowCollector<ScanSettings2> {
    override suspend fun emit(scanSettings: ScanSettings2) {
        val text = ScanForPointsService.formatDuration(scanSettings.duration.amount() * TimeConstants.TIMER_DURATION.millis)
        with(binding) {
            durationTs.text = text
            titleSelectedCard.titleTs.text = text
        }
    }
}
