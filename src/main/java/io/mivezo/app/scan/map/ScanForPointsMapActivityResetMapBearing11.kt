/*
 * Animates the map camera back to bearing 0, north up, over 500 ms, and returns whatever easeTo
 * returns.
 */
package io.mivezo.app.scan.map

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.animation.MapAnimationOptions

object ScanForPointsMapActivityResetMapBearing11 : Function1<CameraAnimationsPlugin, Any> {
    override fun invoke(plugin: CameraAnimationsPlugin): Any = plugin.easeTo(CameraOptions.Builder().bearing(0.0).build(),
            MapAnimationOptions.mapAnimationOptions { duration(500L) })

}
