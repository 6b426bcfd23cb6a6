package io.mivezo.app.scan.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import common.ScanLayer

/**
 * Adds an empty GeoJSON source and the fill layer that draws it, both keyed by the ids in layer.
 */
fun createLayer(
    style: Style,
    context: Context,
    layer: ScanLayer,
    cellFillColourRes: Int,
    mapHelper: ScanForPointsMapHelper
) {
    // The source is added before the layer because the fill layer refers to it by layer.sourceId.
    style.addSource(geoJsonSource(layer.sourceId))
    style.addLayer(fillLayer(layer.layerId, layer.sourceId) {
        fillColor(ContextCompat.getColor(context, cellFillColourRes))
        maxZoom(19.0)
        // Cells fade in between zoom 15.5 and 16 up to layer.opacity, and are hidden at zoom 19
        // and above.
        fillOpacity(interpolate(ZoomOpacityInterpolator(layer.opacity)))
        fillOutlineColor(ContextCompat.getColor(context, cellFillColourRes))
    })
}
