// STAND-IN for Mapbox's layer visibility property (see com/mapbox/maps/Map.kt): whether a layer is
// shown, by the value the style spec names.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) {
    VISIBLE("visible"),
    NONE("none"),
}
