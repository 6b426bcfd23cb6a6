package io.mivezo.app.scan.map

import com.mapbox.maps.extension.style.expressions.generated.Expression.InterpolatorBuilder

// Fades linearly from fully transparent at zoom 15.5 to the given opacity at zoom 16.
internal class ZoomOpacityInterpolator(private val opacity: Double) : (InterpolatorBuilder) -> Unit {

    override fun invoke(builder: InterpolatorBuilder) {
        builder.linear()
        builder.zoom()
        // Stops must be in ascending zoom order. Opacity stays 0 below 15.5 and stays at the given
        // value above 16.
        builder.stop(ZoomOpacityInitialStop)
        builder.stop(ZoomOpacityStop(opacity))
    }
}
