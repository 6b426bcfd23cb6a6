/*
 * Suspends while drawing every cell list from the view model on the map.
 */
package io.mivezo.app.scan.map

internal suspend fun ScanForPointsMapActivity.setUpHexagonRequest1() {
    scanViewModel.cellsFlow.collect(HexagonCellCollector(this))
}
