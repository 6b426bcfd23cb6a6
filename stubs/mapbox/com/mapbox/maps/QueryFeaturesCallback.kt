// STAND-IN for Mapbox's QueryFeaturesCallback (see Map.kt): receives the features a query found,
// or the error that stopped it.
package com.mapbox.maps

import com.mapbox.bindgen.Expected

fun interface QueryFeaturesCallback {
    /**
     * Features arrive as List<Any> here, while Mapbox types them as queried features.
     */
    fun run(features: Expected<String, List<Any>>)
}
