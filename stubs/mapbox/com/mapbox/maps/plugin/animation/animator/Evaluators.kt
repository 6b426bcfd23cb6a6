// STAND-IN for the camera animation plugin's evaluators (see com/mapbox/maps/Map.kt): straight
// interpolation between the start and end values.
package com.mapbox.maps.plugin.animation.animator

import android.animation.TypeEvaluator
import com.mapbox.geojson.Point

object Evaluators {
    val POINT = TypeEvaluator<Point> { fraction, start, end ->
        Point.fromLngLat(
            start.longitude() + fraction * (end.longitude() - start.longitude()),
            start.latitude() + fraction * (end.latitude() - start.latitude()),
        )
    }

    val DOUBLE = TypeEvaluator<Double> { fraction, start, end -> start + fraction * (end - start) }
}
