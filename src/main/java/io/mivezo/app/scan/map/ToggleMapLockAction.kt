/*
 * Flips the view model's isRefreshing flag, which observeMapLock uses to lock or unlock the map.
 */
package io.mivezo.app.scan.map

class ToggleMapLockAction(
    private val activity: ScanForPointsMapActivity,
) : () -> Unit {
    override fun invoke() {
        val scanVm = activity.scanViewModel
        scanVm.isRefreshing.value = !scanVm.isRefreshing.value
    }
}
