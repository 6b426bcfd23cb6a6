// STAND-IN for Mapbox's style source extensions (see com/mapbox/maps/Map.kt).
@file:JvmName("SourceUtils")
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

fun Style.addSource(source: Source) {
    /**
     * A repeated source id replaces the old source, while Mapbox throws.
     */
    sources[source.sourceId] = source
}
