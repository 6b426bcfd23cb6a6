/*
 * Asks the Play services settings client whether a high-accuracy request at one-second intervals
 * can be met, then routes the outcome through ScanForPointsMapActivity's onActivityResult with
 * REQUEST_CODE_SCAN, so the map handles a direct pass and a dialog answer in one place.
 */
package common

import android.app.Activity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import app.core.Logger
import io.mivezo.app.scan.map.ScanForPointsMapActivity

/**
 * Checks that the device's location settings allow precise location. When they do, the scan
 * starts; when the user can fix them, the system dialog is shown and its answer comes back to the
 * map's onActivityResult.
 */
class LocationSettingsHelper(private val activity: ScanForPointsMapActivity) {

    fun checkLocationSettings() {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build())
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnSuccessListener {
                // Calls onActivityResult directly with RESULT_OK and no intent, the same result an
                // accepted settings dialog would deliver.
                activity.onActivityResult(ScanForPointsMapActivity.REQUEST_CODE_SCAN, Activity.RESULT_OK, null)
            }
            .addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    exception.startResolutionForResult(activity, ScanForPointsMapActivity.REQUEST_CODE_SCAN)
                } else {
                    // A failure that offers no resolution is only logged, so the scan does not
                    // start and nothing is shown to the user here.
                    Logger.warn("Location settings cannot be changed", exception)
                }
            }
    }
}
