/*
 * Handles one hex selection in three steps: it derives the cells spanned by the selection's two
 * corner hexes, merges them into the view model's selection, then collects the repository scan for
 * those bounds through HexMapCollector. Merging first means the Loading state, which re-emits the
 * current selection, already shows the new cells.
 */
package io.mivezo.presentation.scan.viewmodel

import core.HexCell
import core.HexSelection
import core.LatLngPoint
import app.core.MapBoundsUseCase
import core.TransformMapLatest
import io.mivezo.domain.utils.H3Utils
import kotlinx.coroutines.flow.FlowCollector

class FlatMapLatestTransform(private val viewModel: ScanForPointsMapViewModel) : TransformMapLatest<HexSelection> {

    override suspend fun invoke(collector: FlowCollector<Any?>, sel: HexSelection) {
        // Cells covering the rectangle spanned by the two corner hexes.
        val cells =
            H3Utils.h3Core.value
                .e(
                    listOf(
                        LatLngPoint(sel.bounds.southWestHex.latitude, sel.bounds.southWestHex.longitude),
                        LatLngPoint(sel.bounds.northEastHex.latitude, sel.bounds.southWestHex.longitude),
                        LatLngPoint(sel.bounds.northEastHex.latitude, sel.bounds.northEastHex.longitude),
                        LatLngPoint(sel.bounds.southWestHex.latitude, sel.bounds.northEastHex.longitude)
                    ),
                    emptyList()
                )
                .map { HexCell(it) }

        // Existing entries keep their place and win on a shared address: selected [a, b] plus
        // cells [b, c] gives [a, b, c].
        viewModel.selectedHexagons.value =
            (viewModel.selectedHexagons.value + cells.filter { viewModel.selectedHexagons.value.none { selected -> selected.address == it.address } })
                .distinctBy { it.address }

        viewModel
            .scanRepository(
                MapBoundsUseCase.Params(
                    sel.bounds.southWestHex,
                    sel.bounds.northEastHex
                )
            )
            .collect(HexMapCollector(collector, viewModel, sel, cells))
    }
}
