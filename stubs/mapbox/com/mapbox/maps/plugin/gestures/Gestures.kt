// STAND-IN for Mapbox's gestures plugin (see com/mapbox/maps/Map.kt): its settings and listeners.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnRotateListener {
    fun onRotateBegin(detector: RotateGestureDetector)
    fun onRotate(detector: RotateGestureDetector)
    fun onRotateEnd(detector: RotateGestureDetector)
}

fun interface OnFlingListener {
    fun onFling()
}

class GesturesPlugin : GesturesSettingsInterface {
    /**
     * The settings are only stored here, while Mapbox applies them to touch handling.
     */
    override var scrollEnabled = true
    override var pinchToZoomEnabled = true
    override var quickZoomEnabled = true
    override var simultaneousRotateAndPinchToZoomEnabled = true
    override var pitchEnabled = true
    override var rotateEnabled = true
    override var doubleTapToZoomInEnabled = true
    override var doubleTouchToZoomOutEnabled = true
    override var focalPoint: com.mapbox.maps.ScreenCoordinate? = null

    val gesturesManager = AndroidGesturesManager()
    /**
     * No code here calls these listeners, while Mapbox calls them as the user drags, rotates or
     * flings.
     */
    val moveListeners = mutableListOf<OnMoveListener>()
    val rotateListeners = mutableListOf<OnRotateListener>()
    val flingListeners = mutableListOf<OnFlingListener>()

    fun addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
    fun removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }
    fun addOnRotateListener(listener: OnRotateListener) { rotateListeners.add(listener) }
    fun removeOnRotateListener(listener: OnRotateListener) { rotateListeners.remove(listener) }
    fun addOnFlingListener(listener: OnFlingListener) { flingListeners.add(listener) }
    fun removeOnFlingListener(listener: OnFlingListener) { flingListeners.remove(listener) }
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin
