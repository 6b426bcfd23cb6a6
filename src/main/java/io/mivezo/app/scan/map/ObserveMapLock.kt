/*
 * Mirrors the view model's isRefreshing flag onto the lock overlay and the system bars. The insets
 * helper is enabled once, then for each value the overlay is shown or hidden, the action bar gets
 * f or u, and the locked or unlocked bars are applied. It suspends for as long as collection runs.
 */
package io.mivezo.app.scan.map

import app.core.LockOverlayBinding
import app.core.WindowInsetsControllerHelper
import app.core.hide
import app.core.show
import kotlinx.coroutines.flow.collectLatest

suspend fun observeMapLock(
    activity: ScanForPointsMapActivity,
    lockOverlay: LockOverlayBinding,
) {
    val windowInsets = WindowInsetsControllerHelper(
        activity.window,
        activity.window.decorView,
    )
    windowInsets.impl.enable()
    activity.scanViewModel.isRefreshing.collectLatest { locked ->
        lockOverlay.lockOverlayContainer.apply {
            if (locked) {
                show()
                activity.supportActionBar?.f()
                windowInsets.impl.applyLockedBars()
            } else {
                hide()
                activity.supportActionBar?.u()
                windowInsets.impl.applyUnlockedBars()
            }
        }
    }
}
