/*
 * A no-argument callback that delegates to the activity's moveToLastLocation.
 */
package io.mivezo.app.scan.map

class MoveToLastLocationAction(
    private val activity: ScanForPointsMapActivity,
) : () -> Unit {
    override fun invoke() {
        activity.moveToLastLocation()
    }
}
