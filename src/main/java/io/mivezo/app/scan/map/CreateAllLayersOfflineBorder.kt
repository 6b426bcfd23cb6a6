/*
 * Styles a Mapbox line layer with the offline hex border colour and a width of 1.0, hides it from
 * zoom 19 upward, and fades it in from zoom 15.5 to full opacity at 16.
 */
package io.mivezo.app.scan.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import io.mivezo.app.R

internal class CreateAllLayersOfflineBorder(
    private val context: Context,
    private val mapHelper: ScanForPointsMapHelper
) : (LineLayerDsl) -> Unit {

    override fun invoke(lineLayer: LineLayerDsl) {

        lineLayer.lineColor(ContextCompat.getColor(context, R.color.scan_for_points_offline_hex_border))
        lineLayer.maxZoom(19.0)
        lineLayer.lineWidth(1.0)
        lineLayer.lineOpacity(interpolate(ZoomOpacityInterpolator(1.0)))
    }
}
