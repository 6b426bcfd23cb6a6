// STAND-IN for Mapbox's gesture settings (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.plugin.gestures.generated

import com.mapbox.maps.ScreenCoordinate

/**
 * Holds only some of Mapbox's gesture settings.
 */
interface GesturesSettingsInterface {
    var scrollEnabled: Boolean
    var pinchToZoomEnabled: Boolean
    var quickZoomEnabled: Boolean
    var simultaneousRotateAndPinchToZoomEnabled: Boolean
    var pitchEnabled: Boolean
    var rotateEnabled: Boolean
    var doubleTapToZoomInEnabled: Boolean
    var doubleTouchToZoomOutEnabled: Boolean
    var focalPoint: ScreenCoordinate?
}
