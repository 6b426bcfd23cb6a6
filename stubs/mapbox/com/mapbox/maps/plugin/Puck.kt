// STAND-IN for Mapbox's location puck (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

/**
 * Only the 2D puck exists here, while Mapbox also has a 3D one.
 */
sealed class LocationPuck

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
) : LocationPuck()

enum class PuckBearingSource { HEADING, COURSE }
