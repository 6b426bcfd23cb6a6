// STAND-IN for the location component's evaluators (see com/mapbox/maps/Map.kt): straight
// interpolation between the start and end values.
package com.mapbox.maps.plugin.locationcomponent.animators

object Evaluators {
    val POINT = com.mapbox.maps.plugin.animation.animator.Evaluators.POINT

    val DOUBLE = com.mapbox.maps.plugin.animation.animator.Evaluators.DOUBLE
}
