/*
 * Emits the first interpolation stop, zoom 15.5 to opacity 0, which also holds at lower zooms.
 */
package io.mivezo.app.scan.map

import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder

internal object ZoomOpacityInitialStop : (ExpressionBuilder) -> Unit {
    override fun invoke(builder: ExpressionBuilder) {
        builder.literal(15.5)
        builder.literal(0)
    }
}
