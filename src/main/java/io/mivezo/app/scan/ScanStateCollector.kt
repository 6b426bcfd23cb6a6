/*
 * Maps each ScanState from the service onto the fragment's scan card. Idle is laid out directly
 * here; Countdown and Ending both show the countdown time, and Processing and Ready go through
 * setScanningState with the matching flag. A null or unlisted state leaves the views unchanged.
 */
package io.mivezo.app.scan

import app.core.ScanState
import app.core.gone
import app.core.invisible
import app.core.visible
import kotlinx.coroutines.flow.FlowCollector

class ScanStateCollector(private val fragment: ScanForPointsFragment) : FlowCollector<ScanState?> {

    override suspend fun emit(scanState: ScanState?) {
        when (scanState) {
            is ScanState.Idle -> {
                // Show idle state
                fragment.binding.run {
                    scanContainer.gone()
                    scanCompleteContainer.gone()
                    launchScanButton.visible()
                    scanningButton.invisible()
                    // Idle is the only state that shows whiteHexOverlay, because showCountdown and
                    // setScanningState both hide it.
                    whiteHexOverlay.visible()
                }
            }

            is ScanState.Countdown -> {
                fragment.showCountdown(scanState.time)
            }

            is ScanState.Ending -> {
                fragment.showCountdown(scanState.time)
            }

            is ScanState.Processing -> {
                fragment.setScanningState(isProcessing = true)
            }

            is ScanState.Ready -> {
                fragment.setScanningState(isProcessing = false)
            }

            else -> Unit
        }
    }
}
