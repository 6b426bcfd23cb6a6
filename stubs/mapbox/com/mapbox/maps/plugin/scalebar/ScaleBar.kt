// STAND-IN for Mapbox's scale bar plugin (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin {
    /**
     * Only enabled is kept, while Mapbox's scale bar plugin has many more settings.
     */
    var enabled: Boolean = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = scaleBarPlugin
