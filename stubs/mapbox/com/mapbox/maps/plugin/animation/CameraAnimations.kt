// STAND-IN for Mapbox's camera animations plugin (see com/mapbox/maps/Map.kt): an ease moves the
// camera at once and tells the listeners that its animators ended.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

enum class CameraAnimatorType { CENTER, ZOOM, BEARING, PITCH, ANCHOR, PADDING }

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorInterrupting(
        type: CameraAnimatorType,
        runningAnimator: ValueAnimator,
        runningAnimatorOwner: String?,
        newAnimator: ValueAnimator,
        newAnimatorOwner: String?,
    )
    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

class MapAnimationOptions private constructor(val duration: Long?, val owner: String?) {
    class Builder {
        private var duration: Long? = null
        private var owner: String? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun owner(owner: String) = apply { this.owner = owner }
        fun build() = MapAnimationOptions(duration, owner)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

fun interface Cancelable {
    fun cancel()
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private val listeners = mutableListOf<CameraAnimationsLifecycleListener>()

    fun addCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners.add(listener)
    }

    fun removeCameraAnimationsLifecycleListener(listener: CameraAnimationsLifecycleListener) {
        listeners.remove(listener)
    }

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
        // Only center, zoom and bearing get animators and listener calls. Any other camera field
        // still reaches setCamera with no animator, while Mapbox animates those too.
        val types = listOfNotNull(
            cameraOptions.center?.let { CameraAnimatorType.CENTER },
            cameraOptions.zoom?.let { CameraAnimatorType.ZOOM },
            cameraOptions.bearing?.let { CameraAnimatorType.BEARING },
        )
        val animators = types.map { it to ValueAnimator.ofFloat(0f, 1f).apply { duration = animationOptions?.duration ?: 300L } }
        animators.forEach { (type, animator) -> listeners.toList().forEach { it.onAnimatorStarting(type, animator, animationOptions?.owner) } }
        map.setCamera(cameraOptions)
        animators.forEach { (type, animator) -> listeners.toList().forEach { it.onAnimatorEnding(type, animator, animationOptions?.owner) } }
        // This Cancelable does nothing, unlike Mapbox's, which stops the running animation.
        return Cancelable { }
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin
