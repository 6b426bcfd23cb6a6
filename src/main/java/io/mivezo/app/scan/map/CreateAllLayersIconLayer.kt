/*
 * Styles a Mapbox symbol layer so each feature shows the image named by its ICON_KEY property,
 * hidden from zoom 19 upward and fading in between zooms 15.5 and 16.
 */
package io.mivezo.app.scan.map

import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

internal class CreateAllLayersIconLayer(
    private val mapHelper: ScanForPointsMapHelper
) : (SymbolLayerDsl) -> Unit {

    override fun invoke(symbolLayer: SymbolLayerDsl) {

        symbolLayer.iconImage(Expression.get("ICON_KEY"))
        symbolLayer.maxZoom(19.0)
        symbolLayer.iconOpacity(interpolate(ZoomOpacityInterpolator(1.0)))
    }
}
