/*
 * Two broadcast receivers, each holding the scanning service and writing one of its properties.
 * Charger events set batteryState, and screen events set trackingEnabled. Any other action is
 * ignored, because neither when has an else branch.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.mivezo.app.scan.ScanForPointsService
import io.mivezo.app.scan.ScanForPointsService.Companion.BatteryState

/** Keeps the scanning service's battery state in step with the charger being plugged in or out. */
class ChargingReceiver(private val service: ScanForPointsService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> service.batteryState = BatteryState.CHARGING
            Intent.ACTION_POWER_DISCONNECTED -> service.batteryState = BatteryState.DISCHARGING
        }
    }
}

/** Tells the scanning service whether the screen is on, which its heartbeats record. */
class ScreenStatusReceiver(private val service: ScanForPointsService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // The flag keeps only the last screen event seen; nothing here reads the screen state
            // at registration.
            Intent.ACTION_SCREEN_ON -> service.trackingEnabled = true
            Intent.ACTION_SCREEN_OFF -> service.trackingEnabled = false
        }
    }
}
