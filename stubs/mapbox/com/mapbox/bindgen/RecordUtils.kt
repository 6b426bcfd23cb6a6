// STAND-IN for Mapbox's bindgen record helpers (see com/mapbox/maps/Map.kt): a record field as
// the text its toString() gives.
package com.mapbox.bindgen

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = field.toString()
}
