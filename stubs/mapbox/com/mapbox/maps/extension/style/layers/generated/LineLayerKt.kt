// STAND-IN for Mapbox's line layer builder (see com/mapbox/maps/Map.kt).
@file:JvmName("LineLayerKt")
package com.mapbox.maps.extension.style.layers.generated

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
