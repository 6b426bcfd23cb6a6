// STAND-IN for Mapbox's GeoJSON source (see com/mapbox/maps/Map.kt): its data is set on the style.
@file:JvmName("GeoJsonSourceKt")
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId)

/**
 * Takes no builder block here, unlike Mapbox's geoJsonSource.
 */
fun geoJsonSource(id: String): GeoJsonSource = GeoJsonSource(id)
