// STAND-IN for Mapbox bindgen's RecordUtils (com.mapbox.common is not served here): the text a
// record's toString gives for one of its fields.
package com.mapbox.bindgen

object RecordUtils {
    @JvmStatic
    fun fieldToString(field: Any?): String = when (field) {
        is DoubleArray -> field.contentToString()
        is FloatArray -> field.contentToString()
        is Array<*> -> field.contentDeepToString()
        else -> field.toString()
    }
}
