// STAND-IN for Mapbox's style layer extensions (see com/mapbox/maps/Map.kt): a layer keeps the
// properties set on it.
@file:JvmName("LayerUtils")
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.PropertyValue

abstract class Layer(val layerId: String, val sourceId: String) {
    val properties = LinkedHashMap<String, Any>()

    protected fun set(name: String, value: Any) = apply { properties[name] = value }

    @JvmName("setProperty\$extension_style_publicRelease")
    fun setProperty(property: PropertyValue<*>) {
        set(property.propertyName, property.value)
    }
}

fun Style.addLayer(layer: Layer) {
    // A repeated layer id replaces the old layer here, while Mapbox throws instead.
    layers[layer.layerId] = layer
}
