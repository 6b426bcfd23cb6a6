// STAND-IN for Mapbox's observable extensions (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.extension.observable

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Observer

/** The observer hears each time the camera has settled. */
fun MapboxMap.subscribeMapIdle(observer: Observer) = addMapIdleObserver(observer)
