/*
 * Turns each list of cells from the view model into GeoJSON polygon features and pushes them to
 * the map. Each cell gets a hexagon outline from the activity's map helper, properties chosen by
 * its kind and its index as feature id. It is then sorted into one of six per-kind lists and into
 * a list of all cells. After the loop, seven sources get the whole new lists through the
 * activity's static loadStyle.
 */
package io.mivezo.app.scan.map

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GeoJSONSourceData

import app.core.Cell
import app.core.ClaimedCell
import app.core.IndexedUpdate
import app.core.MapSourceIds
import app.core.OpenCell
import app.core.PendingCell
import app.core.PointsCell
import app.core.ResetCell
import app.core.TicksCell

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the activity only to reach its map helper and pass it to loadStyle; no state survives
 * between emissions.
 */
class HexagonCellCollector(val activity: ScanForPointsMapActivity) : FlowCollector<List<Cell>> {
    override suspend fun emit(value: List<Cell>) {
        val openCells = ArrayList<Feature>()
        val claimedCells = ArrayList<Feature>()
        val updatedCells = ArrayList<Feature>()
        val ticksCells = ArrayList<Feature>()
        val pendingCells = ArrayList<Feature>()
        val resetCells = ArrayList<Feature>()
        // Fresh lists on each emission, so nothing from an earlier cell list carries over.
        val allCells = ArrayList<Feature>()
        // Every cell goes to the source of its kind and to the source holding all cells
        value.map { currentCell ->
            val hexagon = activity.mapHelper.value.hexagon(currentCell)
            // The hexagon's coordinates form the polygon's single outer ring.
            val polygon = Polygon.fromLngLats(listOf(hexagon))
            val jsonObject = JsonObject()
            // Ticks, points and pending cells carry an ICON_KEY property; any other kind gets an
            // empty property object.
            val capturedCell: Feature = when (currentCell) {
                is TicksCell -> {
                    jsonObject.addProperty("ICON_KEY",
                            "TICKS_IMAGE_KEY")
                    Feature.fromGeometry(polygon, jsonObject, currentCell.index, null)
                }
                is PointsCell -> {
                    jsonObject.addProperty("POINTS_KEY", currentCell.points.toString())
                    // For example, a cell with 3 points gets POINTS_KEY "3" and ICON_KEY
                    // "POINTS_IMAGE_KEY3".
                    jsonObject.addProperty("ICON_KEY", "POINTS_IMAGE_KEY" + currentCell.points)
                    Feature.fromGeometry(polygon, jsonObject, currentCell.index, null)
                }
                is PendingCell -> {
                    jsonObject.addProperty("ICON_KEY", "PENDING_IMAGE_KEY")
                    Feature.fromGeometry(polygon, jsonObject, currentCell.index, null)
                }
                else -> Feature.fromGeometry(polygon, jsonObject, currentCell.index, null)
            }
            // The first matching kind wins; a cell matching none of these six goes only into the
            // all-cells list.
            when (currentCell) {
                is OpenCell -> openCells.add(capturedCell)
                is ClaimedCell -> claimedCells.add(capturedCell)
                is IndexedUpdate -> updatedCells.add(capturedCell)
                is TicksCell -> ticksCells.add(capturedCell)
                is PendingCell -> pendingCells.add(capturedCell)
                is ResetCell -> resetCells.add(capturedCell)

            }
            allCells.add(capturedCell)
        }
        // Every source is loaded on each emission, even with an empty list.
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(openCells),
                MapSourceIds.Layer.OPEN.sourceId)
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(claimedCells),
                MapSourceIds.Layer.CLAIMED.sourceId)
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(updatedCells),
                MapSourceIds.Layer.UPDATED.sourceId)
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(ticksCells),
                MapSourceIds.Layer.TICKS.sourceId)
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(pendingCells),
                MapSourceIds.Layer.PENDING.sourceId)
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(resetCells),
                MapSourceIds.Layer.RESET.sourceId)
        // The all-cells source uses a literal id rather than one from MapSourceIds.
        ScanForPointsMapActivity.loadStyle(
                activity,
                GeoJSONSourceData(allCells),
                "ALL_CELLS_SOURCE")
    }

}
