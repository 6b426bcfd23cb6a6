// STAND-IN for Mapbox's gesture detectors (com.mapbox.mapboxsdk:mapbox-android-gestures is not
// served here): the detector types the map's gesture listeners receive.
package com.mapbox.android.gestures

open class MoveGestureDetector : ProgressiveGesture()

open class RotateGestureDetector : ProgressiveGesture()

/** A gesture that runs over several touch events; interrupt() ends the one in progress. */
open class ProgressiveGesture {
    /**
     * Never true here, as no touch events are read; Mapbox's detectors set it while a gesture
     * runs.
     */
    var isInProgress: Boolean = false
        protected set

    fun interrupt() {
        isInProgress = false
    }
}

class StandardScaleGestureDetector : ProgressiveGesture()

class ShoveGestureDetector : ProgressiveGesture()

class SidewaysShoveGestureDetector : ProgressiveGesture()

/** Holds the map's detectors (the scan map interrupts the progressive ones when it locks). */
class AndroidGesturesManager {
    val moveGestureDetector = MoveGestureDetector()
    val rotateGestureDetector = RotateGestureDetector()
    val standardScaleGestureDetector = StandardScaleGestureDetector()
    val shoveGestureDetector = ShoveGestureDetector()
    val sidewaysShoveGestureDetector = SidewaysShoveGestureDetector()
}
