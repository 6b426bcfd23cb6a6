/*
 * Turns each scan state from the repository into the UI state sent downstream, updating the view
 * model's scanning flag, job, point and selected hexagons along the way. Loading and Success both
 * emit the current selection as Success, while Error passes through unchanged.
 */
package io.mivezo.presentation.scan.viewmodel

import core.HexCell
import core.HexResult
import core.HexSelection
import app.core.UiState
import kotlinx.coroutines.flow.FlowCollector

class HexMapCollector(
        private val downstream: FlowCollector<UiState<*>>,
        private val viewModel: ScanForPointsMapViewModel,
        private val bounds: HexSelection,
        private val cells: List<HexCell>
) : FlowCollector<UiState<HexResult>> {

    override suspend fun emit(value: UiState<HexResult>) {
        val toEmit: UiState<*> = when (value) {
            is UiState.Success -> {
                viewModel.isScanning = false
                viewModel.scanJob = bounds.job
                // A point already chosen is never overwritten by later results.
                if (viewModel.selectedPoint.value == null) {
                    viewModel.selectedPoint.value = value.data.point
                }
                val newHexes = value.data.hexes
                // Keep the cells that the result does not already contain.
                val additions =
                    cells.filter { cell -> newHexes.none { it.address == cell.address } }
                // The result replaces the selection, so earlier cells outside both lists drop out:
                // result [x, y] with cells [y, z] gives [x, y, z].
                viewModel.selectedHexagons.value = newHexes + additions
                UiState.Success(viewModel.selectedHexagons.value)
            }
            is UiState.Loading -> {
                viewModel.isScanning = true
                UiState.Success(viewModel.selectedHexagons.value)
            }
            is UiState.Error -> {
                viewModel.isScanning = false
                value
            }
        }
        downstream.emit(toEmit)
    }
}
