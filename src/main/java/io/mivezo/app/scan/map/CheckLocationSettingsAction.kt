/*
 * Checks location settings against the default location request and, on success, runs
 * StartScanAction to begin a scan.
 */
package io.mivezo.app.scan.map

import app.core.defaultLocationRequest

class CheckLocationSettingsAction(
    private val activity: ScanForPointsMapActivity,
) : () -> Unit {
    override fun invoke() {
        activity.locationSettingsHelper.value.checkLocationSettings(
            defaultLocationRequest,
            onSuccess = StartScanAction(activity)
        )
    }
}
