/*
 * Tracks the device's battery and screen state and publishes each reading to statusSubject. The
 * init block first publishes a reading from the sticky battery broadcast, then registers a
 * receiver that publishes a fresh DeviceStatusModel on every later battery change. Both paths map
 * the raw BatteryManager codes to strings through the shared companion helpers. They differ in
 * detail: the receiver does not fill stateInt or pluggedInt, and it uses -1 defaults where the
 * sticky path can yield null.
 */
package app.core

import io.reactivex.rxjava3.subjects.BehaviorSubject

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager

class BatteryMonitor(val context: Context) {
    /**
     * A BehaviorSubject replays the latest reading, so a subscriber gets the current state at
     * once.
     */
    val statusSubject: BehaviorSubject<DeviceStatusModel> = BehaviorSubject.create()

    init {
        // This runs before the receiver is registered, so the subject has a value before the first
        // broadcast arrives.
        readBatteryState()
        // The receiver publishes every later battery change; the monitor lives as long as its repository, the process.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val status = DeviceStatusModel(0)

                val statusInt = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                status.state = statusToString(statusInt)

                val pluggedInt = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                status.plugged = when (pluggedInt) {
                    0 -> "unplugged"
                    BatteryManager.BATTERY_PLUGGED_AC -> "ac_power"
                    BatteryManager.BATTERY_PLUGGED_USB -> "usb"
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> "wireless"
                    else -> "unknown"
                }

                // The level is a percentage with integer division: level 45 on scale 50 gives 90,
                // and 57 on scale 100 gives 57.
                val level: Int =
                    intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                            intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                status.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)

                // Health is set only when the extra is present; otherwise the model keeps its
                // default.
                if (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) > -1)
                    status.health = healthToString(
                        intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                    )

                val powerManager =
                    this@BatteryMonitor.context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The screen state is read fresh on each broadcast, because the battery intent
                // does not carry it.
                status.isScreenOn = powerManager.isInteractive
                status.level = level

                statusSubject.onNext(status)
            }
        }, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    /** Reads current battery level and charging state. */
    fun readBatteryState(): DeviceStatusModel {
        val status = DeviceStatusModel(0)
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // battery intent, or null if there is none.
        val batteryStatus: Intent? = context.registerReceiver(null, filter)

        val statusInt = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        status.stateInt = statusInt
        status.state = statusToString(statusInt)

        val pluggedInt = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
        status.pluggedInt = pluggedInt
        status.plugged = when (pluggedInt) {
            0 -> "unplugged"
            BatteryManager.BATTERY_PLUGGED_AC -> "ac_power"
            BatteryManager.BATTERY_PLUGGED_USB -> "usb"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "wireless"
            else -> "unknown"
        }

        // When there is no sticky intent, level and temperature become null rather than a computed
        // number.
        status.level =
            if (batteryStatus != null)
                batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                        batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            else null

        status.temperature = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)

        if ((batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1) > -1)
            status.health = healthToString(
                batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
            )

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        status.isScreenOn = powerManager.isInteractive

        // Each manual call also publishes to subscribers, not only returns the reading.
        statusSubject.onNext(status)
        return status
    }

    companion object {
        @JvmStatic
        fun statusToString(statusInt: Int): String {
            return when (statusInt) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
                BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
                BatteryManager.BATTERY_STATUS_FULL -> "full"
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not_charging"
                BatteryManager.BATTERY_STATUS_UNKNOWN -> "unknown"
                0 -> "error"
                else -> "unknown"
            }
        }

        @JvmStatic
        fun healthToString(healthInt: Int?): String {
            return when (healthInt) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "good"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "overheat"
                BatteryManager.BATTERY_HEALTH_COLD -> "cold"
                BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "failure"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "overvolt"
                else -> "unknown"
            }
        }
    }
}
