/*
 * Applies a MapConfig to a Mapbox map once its style is available, by adding the hexagon fill
 * layer.
 */
package io.mivezo.app.scan.map

import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

/** Sets up the scan map's style: the hexagon layers of the map's [MapConfig]. */
class ScanForPointsMapHelper {

    companion object {
        const val REQUESTED_HEXAGONS_SOURCE = "requested_hexagons_source"
    }

    /**
     * getStyle calls back with the loaded style, possibly after this call returns. Inside the
     * lambda, this is the helper, passed on as the last argument.
     */
    fun loadStyle(context: Context, mapboxMap: MapboxMap, mapView: MapView, config: MapConfig) =
        mapboxMap.getStyle { style ->
            addHexFillLayer(style, context, config.hexagonLayer, config.hexagonFillColourRes, this)
        }
}

/** What the scan map draws the requested hexagons with: their layer and fill colour. */
class MapConfig(val hexagonLayer: common.ScanLayer, val hexagonFillColourRes: Int)
