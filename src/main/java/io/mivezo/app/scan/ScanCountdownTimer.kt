/*
 * Counts down a scan session once per second and drives the scan service while the countdown runs.
 * Each tick bumps a shared heartbeat counter and, once that counter passes 15, refreshes the
 * ongoing notification with the time left. It also sends a heartbeat at the configured interval
 * when a last location exists, and publishes the remaining time as a Countdown scan state. On
 * finish it records analytics, then stops scanning and the service.
 */
package io.mivezo.app.scan

import android.os.CountDownTimer
import app.core.Logger3
import app.core.Logger
import app.core.ScanState
import app.core.tagOf
import io.mivezo.app.R
import io.mivezo.app.scan.ScanForPointsService.Companion.StopScanMethod
import kotlin.jvm.internal.Ref

/**
 * heartbeatCount is an IntRef, so its increments are seen by any other holder of the same
 * reference.
 */
class ScanCountdownTimer(
    private val service: ScanForPointsService,
    private val heartbeatCount: Ref.IntRef,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        Logger.debug("Countdown Finished - Stopping Service")
        service.analytics.trackScanStopped(StopScanMethod.COUNTDOWN_FINISHED.getValue())
        service.stopScanningService(StopScanMethod.COUNTDOWN_FINISHED)
        service.stopSelf()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, e.g. 59999 ms gives 59 s.
        val secondsUntilFinished = millisUntilFinished / 1000

        val durableUntilFinished = ScanForPointsService.formatDuration(millisUntilFinished)

        heartbeatCount.element++

        Logger.debug(
            "Time left - " + durableUntilFinished
                    + ". Heartbeat Count - " + service.heartbeatCount
        )

        // After 15 ticks the notification is refreshed on every tick
        if (heartbeatCount.element > 15) {

            // Replace the notification with a new message
            service.notificationManager.also {
                it.showNotification(
                    service.getString(R.string.scan_to_earn_notification_title),
                    service.getString(
                        R.string.scan_to_earn_notification_scan_is_running,
                        durableUntilFinished
                    ),
                    false
                )
            }
        }
        val heartbeatInterval = service.currentScanSettings.heartbeatInterval.seconds

        // For example, with a 30 s interval, a heartbeat fires at 60 s and at 30 s remaining but
        // not at 0.
        if ((secondsUntilFinished % heartbeatInterval == 0L) && (secondsUntilFinished != 0L)) {
            // No heartbeat is sent until the service has a location.
            service.lastLocation?.let {
                Logger.debug("Performing Interval Heartbeat")
                service.performHeartbeat(it)
            }
        }

        // Multiplying whole seconds back by 1000 rounds the displayed countdown down to whole
        // seconds, e.g. 59999 ms shows as 59 s.
        service.setScanState(ScanState.Countdown(ScanForPointsService.formatDuration(secondsUntilFinished * 1000)))
    }
}
