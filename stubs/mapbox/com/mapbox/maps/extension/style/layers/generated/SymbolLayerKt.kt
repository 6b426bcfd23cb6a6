// STAND-IN for Mapbox's symbol layer builder (see com/mapbox/maps/Map.kt).
@file:JvmName("SymbolLayerKt")
package com.mapbox.maps.extension.style.layers.generated

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
