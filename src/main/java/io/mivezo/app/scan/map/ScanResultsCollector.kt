/*
 * A flow collector that copies each emitted hexagon list into the scan view model's hexagons
 * value, replacing the previous list.
 */
package io.mivezo.app.scan.map

import io.mivezo.presentation.scan.viewmodel.Hexagon
import kotlinx.coroutines.flow.FlowCollector

class ScanResultsCollector(
    private val activity: ScanForPointsMapActivity,
) : FlowCollector<List<Hexagon>> {
    override suspend fun emit(value: List<Hexagon>) {
        activity.scanViewModel.apply {
            hexagons.value = value
        }
    }
}
