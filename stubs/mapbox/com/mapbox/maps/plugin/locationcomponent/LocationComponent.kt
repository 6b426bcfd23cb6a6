// STAND-IN for Mapbox's location component (see com/mapbox/maps/Map.kt): it keeps its settings
// and tells its listeners where the puck is when a position is given to it.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

interface LocationComponentPlugin {
    fun updateSettings(block: LocationComponentSettings.() -> Unit)
    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener)
    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener)
}

interface LocationComponentPlugin2 : LocationComponentPlugin {
    var accuracyRingColor: Int
    var accuracyRingBorderColor: Int
    var showAccuracyRing: Boolean
    var puckBearingEnabled: Boolean
    var puckBearingSource: PuckBearingSource
}

class LocationComponentPluginImpl : LocationComponentPlugin2 {
    val settings = LocationComponentSettings()
    private val listeners = mutableListOf<OnIndicatorPositionChangedListener>()
    override var accuracyRingColor = 0
    override var accuracyRingBorderColor = 0
    override var showAccuracyRing = false
    override var puckBearingEnabled = false
    override var puckBearingSource = PuckBearingSource.HEADING

    override fun updateSettings(block: LocationComponentSettings.() -> Unit) = settings.block()

    override fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    override fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        listeners.remove(listener)
    }

    /** A new device position: the puck moves there when the component is enabled. */
    fun onPosition(point: Point) {
        // Positions come only from callers of onPosition, and listeners get the point at once,
        // with none of Mapbox's animated steps toward it.
        if (settings.enabled) listeners.toList().forEach { it.onIndicatorPositionChanged(point) }
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin

val MapView.location2: LocationComponentPlugin2
    get() = locationPlugin

/** Told whether the puck stands at the point a caller asked about. */
fun interface PuckLocatedAtPointListener {
    fun onResult(isPuckLocatedAtPoint: Boolean)
}
