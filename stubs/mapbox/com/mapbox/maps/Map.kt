// STAND-IN for the Mapbox Maps SDK (com.mapbox.maps:android is not served here): a map view with
// a camera (center, zoom, bearing, bounds), a style that keeps the sources, layers and images
// added to it, and the plugins the scan map uses. Nothing is drawn.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

data class ScreenCoordinate(val x: Double, val y: Double)

data class CameraState(val center: Point, val zoom: Double, val bearing: Double)

class CameraOptions private constructor(val center: Point?, val zoom: Double?, val bearing: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun build() = CameraOptions(center, zoom, bearing)
    }
}

class CameraBoundsOptions private constructor(val minZoom: Double?, val maxZoom: Double?) {
    class Builder {
        private var minZoom: Double? = null
        private var maxZoom: Double? = null
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun build() = CameraBoundsOptions(minZoom, maxZoom)
    }
}

class GeoJSONSourceData(val features: List<Feature>)

class Event(val type: String)

fun interface Observer {
    fun notify(event: Event)
}

/** Reads a property of a layer in the style. */
interface StyleManagerInterface {
    fun getStyleLayerProperty(layerId: String, property: String): Any?
}

class Style : StyleManagerInterface {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    val sources = LinkedHashMap<String, Source>()
    val layers = LinkedHashMap<String, Layer>()
    val images = LinkedHashMap<String, Bitmap>()
    val sourceData = LinkedHashMap<String, GeoJSONSourceData>()

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    fun setStyleGeoJSONSourceData(sourceId: String, data: GeoJSONSourceData) {
        sourceData[sourceId] = data
    }

    /**
     * Gives the layer's raw value, or null for a missing layer or property, whereas Mapbox returns
     * a StylePropertyValue holding the value and its kind.
     */
    override fun getStyleLayerProperty(layerId: String, property: String) = layers[layerId]?.properties?.get(property)
}

class MapboxMap internal constructor(private val view: MapView) {
    private val style = Style()
    private val idleObservers = mutableListOf<Observer>()
    private var minZoom = 0.0
    private var maxZoom = 22.0

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), 0.0, 0.0)
        private set

    /** The style is there at once: the callback runs right away. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) = onStyleLoaded.onStyleLoaded(style)

    fun setBounds(options: CameraBoundsOptions) {
        options.minZoom?.let { minZoom = it }
        options.maxZoom?.let { maxZoom = it }
        setCamera(CameraOptions.Builder().build())
    }

    /** Moves the camera (zoom kept within the bounds); the map is idle again afterwards. */
    fun setCamera(options: CameraOptions) {
        cameraState = CameraState(
            options.center ?: cameraState.center,
            (options.zoom ?: cameraState.zoom).coerceIn(minZoom, maxZoom),
            options.bearing ?: cameraState.bearing,
        )
        idleObservers.toList().forEach { it.notify(Event("map-idle")) }
    }

    /** Web Mercator position of the point relative to the camera center, in view pixels. */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        // Bearing is ignored here, so points are placed as if north were up, whereas Mapbox's map
        // also turns them by the camera's bearing.
        val worldSize = 512.0 * 2.0.pow(cameraState.zoom)
        fun x(p: Point) = (p.longitude() + 180.0) / 360.0 * worldSize
        fun y(p: Point): Double {
            val lat = p.latitude() * PI / 180.0
            return (1.0 - ln(tan(lat) + 1.0 / cos(lat)) / PI) / 2.0 * worldSize
        }
        return ScreenCoordinate(
            x(point) - x(cameraState.center) + view.width / 2.0,
            y(point) - y(cameraState.center) + view.height / 2.0,
        )
    }

    fun cameraAnimationsPlugin(block: CameraAnimationsPlugin.() -> Any?): Any? = view.cameraPlugin.block()

    internal fun addMapIdleObserver(observer: Observer) {
        idleObservers.add(observer)
    }
}

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap(this)
    internal val cameraPlugin = CameraAnimationsPlugin(mapboxMap)
    internal val gesturesPlugin = GesturesPlugin()
    internal val locationPlugin = LocationComponentPluginImpl()
    internal val compassPlugin = CompassPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()

    fun getMapboxMap(): MapboxMap = mapboxMap
}
