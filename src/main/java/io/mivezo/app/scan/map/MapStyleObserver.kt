/*
 * Collects the view model's selected point flow into a StyleLoadCollector built from the map, map
 * view, activity and context; observe suspends while that collection runs.
 */
package io.mivezo.app.scan.map

import android.content.Context
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MapStyleObserver(
    private val activity: ScanForPointsMapActivity,
    private val mapboxMap: MapboxMap,
    private val context: Context,
    private val mapView: MapView
) {
    suspend fun observe() {
        activity.scanViewModel.selectedPoint.collect(
            StyleLoadCollector(mapboxMap, context, activity, mapView)
        )
    }
}
