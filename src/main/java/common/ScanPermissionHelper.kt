/*
 * Runs the scan map's permission steps. checkPermission stops at the first missing permission and
 * shows a bottom sheet of the matching type. The sheet's choices then come back into the on...
 * members, which ask the system for the permission under PERMISSIONS_REQUEST_CODE, open the app's
 * settings page, or hand the choice to the map activity or its view model.
 */
package common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.tagOf
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet.ScanForPointsBottomSheetType
import io.mivezo.app.scan.map.ScanForPointsMapActivity

/**
 * The scan map's permissions: fine location, then (Android 13 and up) notifications. A missing one
 * is asked for through a scan bottom sheet, whose answer comes back to the map as a fragment result
 * and is handled by the on... members.
 */
class ScanPermissionHelper(val activity: ScanForPointsMapActivity) {

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** True when scanning may start; otherwise the sheet for the first missing permission is shown. */
    fun checkPermission(): Boolean {
        // Location is checked first, so a user missing both permissions sees only the location
        // sheet, and the notification sheet comes on a later call.
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showMissingPermissionsAction(ScanForPointsBottomSheetType.REQUEST_FINE_LOCATION_PERMISSION)
            return false
        }
        // Below Android 13 the notification permission is not a runtime one, so the check is
        // skipped and location alone decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !granted(Manifest.permission.POST_NOTIFICATIONS)) {
            showMissingPermissionsAction(ScanForPointsBottomSheetType.REQUEST_NOTIFICATION_PERMISSION)
            return false
        }
        return true
    }

    /**
     * Every sheet type is shown under the same tagOf(activity) tag.
     */
    fun showMissingPermissionsAction(type: ScanForPointsBottomSheetType) =
        ScanForPointsBottomSheet.Factory.newInstance(type).show(activity.supportFragmentManager, tagOf(activity))

    /**
     * The system's answer arrives in the activity's onRequestPermissionsResult under
     * PERMISSIONS_REQUEST_CODE.
     */
    fun onAllowFineLocationPermission() =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSIONS_REQUEST_CODE)

    fun onDeclineFineLocationPermission() = activity.onLocationPermissionDenied()

    fun onAllowNotificationPermission() {
        // The version is checked again here; below Android 13 nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), PERMISSIONS_REQUEST_CODE)
        }
    }

    /** Opens the app's system settings, where the missing permissions can be granted. */
    fun onMissingPermissions() =
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
        )

    /** The user confirmed stopping the scan. */
    fun onStopScanningCheck() = activity.viewModel.stopScan()

    /** The scan is over: the map is unlocked. */
    fun onScanComplete() = activity.setMapLocked(true)

    fun onEditScanSettings() = activity.showScanSettings()

    companion object {
        private const val PERMISSIONS_REQUEST_CODE = 30099
    }
}
