// STAND-IN for Mapbox's layer property value (see com/mapbox/maps/Map.kt): a property's name and its value.
package com.mapbox.maps.extension.style.layers.properties

class PropertyValue<T : Any>(val propertyName: String, val value: T)
