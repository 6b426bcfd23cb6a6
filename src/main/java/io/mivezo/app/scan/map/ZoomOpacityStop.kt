/*
 * Emits the last interpolation stop, zoom 16 to the given opacity, which also holds at higher
 * zooms.
 */
package io.mivezo.app.scan.map

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal class ZoomOpacityStop(private val opacity: Double) : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(16.0)
        builder.literal(opacity)
    }
}
