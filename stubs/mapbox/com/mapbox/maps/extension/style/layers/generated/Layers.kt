// STAND-IN for Mapbox's fill, line and symbol layers (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/**
 * Fill colors are packed ints only here, while Mapbox's DSL also takes color strings and
 * expressions.
 */
interface FillLayerDsl {
    fun fillColor(color: Int): FillLayer
    fun fillOutlineColor(color: Int): FillLayer
    fun fillOpacity(opacity: Expression): FillLayer
    fun maxZoom(maxZoom: Double): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun fillColor(color: Int) = set("fill-color", color) as FillLayer
    override fun fillOutlineColor(color: Int) = set("fill-outline-color", color) as FillLayer
    override fun fillOpacity(opacity: Expression) = set("fill-opacity", opacity) as FillLayer
    override fun maxZoom(maxZoom: Double) = set("maxzoom", maxZoom) as FillLayer
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)

interface LineLayerDsl {
    fun lineColor(color: Int): LineLayer
    fun lineWidth(width: Double): LineLayer
    fun lineOpacity(opacity: Expression): LineLayer
    fun maxZoom(maxZoom: Double): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun lineColor(color: Int) = set("line-color", color) as LineLayer
    override fun lineWidth(width: Double) = set("line-width", width) as LineLayer
    override fun lineOpacity(opacity: Expression) = set("line-opacity", opacity) as LineLayer
    override fun maxZoom(maxZoom: Double) = set("maxzoom", maxZoom) as LineLayer
}

interface SymbolLayerDsl {
    fun iconImage(image: Expression): SymbolLayer
    fun iconOpacity(opacity: Expression): SymbolLayer
    fun maxZoom(maxZoom: Double): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun iconImage(image: Expression) = set("icon-image", image) as SymbolLayer
    override fun iconOpacity(opacity: Expression) = set("icon-opacity", opacity) as SymbolLayer
    override fun maxZoom(maxZoom: Double) = set("maxzoom", maxZoom) as SymbolLayer
}

/**
 * Circle, fill-extrusion, raster and location-indicator layers take no properties in this stub,
 * while Mapbox's have their own setters.
 */
class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class FillExtrusionLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class RasterLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class LocationIndicatorLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)
