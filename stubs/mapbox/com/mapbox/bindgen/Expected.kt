// STAND-IN for Mapbox's bindgen Expected (com.mapbox.common is not served here): a value or an
// error, as Mapbox's callbacks hand their results over.
package com.mapbox.bindgen

class Expected<E, V>(val error: E?, val value: V?) {
    val isValue: Boolean get() = value != null

    fun interface Action<T> {
        fun run(value: T)
    }
}
