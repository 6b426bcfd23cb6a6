// STAND-IN for Mapbox common's telemetry switch (see com/mapbox/maps/Map.kt): nothing here sends
// events, so collection reads as off.
package com.mapbox.common

object TelemetryUtils {
    @JvmStatic
    fun getEventsCollectionState(): Boolean = false
}
