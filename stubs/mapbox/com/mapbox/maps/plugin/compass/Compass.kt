// STAND-IN for Mapbox's compass plugin (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin {
    /**
     * Only enabled is kept, while Mapbox's compass plugin has many more settings.
     */
    var enabled: Boolean = true
}

val MapView.compass: CompassPlugin
    get() = compassPlugin
