/*
 * Turns each scan state emitted by the service into map and button changes on the activity.
 * Countdown states update the remaining time, and the first one also recenters the map.
 * Processing, pre-scanning and completion lock the map, swap the start and stop buttons, and hide
 * the scan animation. Completion also opens the scan-complete bottom sheet unless the lock overlay
 * is showing. Any other state is only logged.
 */
package io.mivezo.app.scan.map

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.Logger
import app.core.ScanState
import app.core.gone
import app.core.hide
import app.core.logTag
import app.core.show
import io.mivezo.app.R
import io.mivezo.app.scan.bottomsheet.ScanForPointsBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ScanStateCollector(
    private val activity: ScanForPointsMapActivity,
    private val scope: CoroutineScope,
) : FlowCollector<ScanState> {
    override suspend fun emit(value: ScanState) {
        when (value) {
            is ScanState.CountdownStarted -> {
                // Only the start of a countdown recenters the map; ticks just refresh the shown
                // time.
                activity.moveToLastLocation()
                activity.updateCountDownTime(value.countDownTimeLeft)
            }

            is ScanState.CountdownTick -> {
                activity.updateCountDownTime(value.countDownTimeLeft)
            }

            ScanState.Processing -> {
                // The start button is reused as a disabled status label while results are
                // processed.
                activity.setMapLocked(true)
                activity.binding.apply {
                    stopScanningButton.gone()
                    val string = activity.getString(R.string.scan_for_points_processing)
                    startScanningButton.apply {
                        text = string
                        isEnabled = false
                    }.show()
                    scanAnimation.hide()
                }
            }

            is ScanState.PreScanning -> {
                activity.setMapLocked(true)
                // Launched separately, so emit returns without waiting for the pre-scanning
                // display to finish.
                activity.lifecycleScope.launch {
                    showPreScanningState(activity, activity.binding)
                }
                activity.binding.apply {
                    startScanningButton.show()
                    stopScanningButton.gone()
                    scanAnimation.hide()
                }
            }

            ScanState.ScanComplete -> {
                activity.setMapLocked(true)
                activity.binding.apply {
                    // A visible lock overlay suppresses the scan-complete sheet; only the buttons
                    // and animation are updated.
                    val overlayIsVisible = lockOverlay.lockOverlayContainer.visibility == View.VISIBLE
                    if (!overlayIsVisible) {
                        ScanForPointsBottomSheet.newInstance(
                            ScanForPointsBottomSheet.ScanForPointsBottomSheetType.SCAN_COMPLETE
                        )
                            .show(activity.supportFragmentManager, activity.logTag)
                    }
                    stopScanningButton.gone()
                    val string = activity.getString(R.string.scan_to_earn_start_new_scan_button)
                    // Re-enabled with new text, so the same button starts another scan.
                    startScanningButton.apply {
                        text = string
                        isEnabled = true
                    }
                        .show()
                    scanAnimation.hide()
                }
            }

            else -> {
                // Uses the collecting coroutine's scope for the log tag.
                Logger(Logger.DEFAULT.config, scope.logTag).log("Unhandled ScanningState: $value")
            }
        }
    }
}
