/*
 * Turns pending map areas into GeoJSON hexagons. Only the Success branch emits, so Loading, errors
 * and any other states just update isScanning on the view model.
 */
package io.mivezo.presentation.scan.viewmodel

import app.core.MapBoundsUseCase
import app.core.UiState
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GeoJSONSourceData
import io.mivezo.domain.utils.H3Utils
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transform

/**
 * Asks for the hexagons of each pending area; a new area cancels the request of the previous one.
 * isScanning is true while a request runs, and scanJob becomes the area's center once its hexagons
 * arrive. Each hexagon is drawn as its H3 cell's polygon, with its kind as the "type" property.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun requestedHexagons(viewModel: ScanForPointsMapViewModel): Flow<GeoJSONSourceData> =
    viewModel.pendingScan.filterNotNull().flatMapLatest { area ->
        viewModel.scanRepository(MapBoundsUseCase.Params(area.bounds.southWest, area.bounds.northEast))
            .transform { state ->
                when (state) {
                    is UiState.Loading -> viewModel.isScanning = true
                    is UiState.Success -> {
                        // Both flags change before the emit, so isScanning is already false and
                        // scanJob is already set by the time the data goes downstream.
                        viewModel.isScanning = false
                        viewModel.scanJob = area.center
                        emit(GeoJSONSourceData(state.data.cells.map { cell ->
                            val ring = H3Utils.h3Core.cellToBoundary(cell.index).map { Point.fromLngLat(it.lng, it.lat) }
                            // The value is the runtime simple class name of the cell, so renaming
                            // a cell class changes this property.
                            val properties = JsonObject().apply { addProperty("type", cell.javaClass.simpleName) }
                            // A GeoJSON ring must end where it starts, so the first point is
                            // appended. The cell index also becomes the feature id.
                            Feature.fromGeometry(Polygon.fromLngLats(listOf(ring + ring.first())), properties, cell.index, null)
                        }))
                    }
                    else -> viewModel.isScanning = false
                }
            }
    }
