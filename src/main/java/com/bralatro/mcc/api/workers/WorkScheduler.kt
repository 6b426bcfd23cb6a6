/*
 * Schedules and cancels the SDK's WorkManager jobs and its passive location listener from per-SIM
 * settings keyed by each SIM's MCC/MNC string. Each periodic job has a fixed unique name, so an
 * override flag picks REPLACE to restart it with new parameters or KEEP to leave an existing one
 * alone. Heartbeat, settings-check and data-flushing intervals are each clamped to at least 15
 * minutes and reduced to a single interval across at most two SIMs; zero SIMs or more than two
 * mean no schedule. Script scheduling is handed to ScriptProcessorScheduler once the script is
 * parsed.
 */
package com.bralatro.mcc.api.workers

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.core.SimTelephony
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.locationupdates.LocationUpdatesBroadcastReceiver
import com.bralatro.mcc.api.scriptprocessor.parser.ScriptProcessorXmlParser
import com.bralatro.mcc.api.tools.BralatroTools
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToLong

class WorkScheduler(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun schedulePassiveGpsMonitoring() {
        try{
        val simController = SimTelephony.SimUtils.getInstance2(context, SimIdentifier.PRIMARY)

        val simIdentifier = simController?.simIdentifier
        // The lambda is invoked at once and yields null when the primary SIM or its identifier is
        // missing.
        val simMccMnc: String? = {
            if (simController != null && simIdentifier != null) {
                BralatroTools.getSimMccMnc(context, simIdentifier).toString()
            } else {
                null
            }
        }()

        // Should we start passive GPS monitoring?
        // Exit if we don't have the SIM's MCC/MNC anyway
        if (simMccMnc != null) {

            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val broadcastIntent =
                Intent(context, LocationUpdatesBroadcastReceiver::class.java)
            broadcastIntent.action =
                "com.bralatro.aptus.locationupdatespendingintent.action.PROCESS_UPDATES"

            // Request code 0 and the fixed action make this the same PendingIntent on every call,
            // and FLAG_UPDATE_CURRENT reuses it, so removeUpdates below matches a registration
            // from an earlier call. From API 31 an explicit mutability flag is required, hence
            // FLAG_MUTABLE above SDK 30.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                broadcastIntent,
                if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )

            if (MccServiceSettings.getHeartbeatPassiveGpsEnabled(context, simMccMnc)) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    val interval = MccServiceSettings.getPassiveGpsInterval(
                        context,
                        simMccMnc
                    )
                    val minimumDistanceM = MccServiceSettings.getPassiveGpsMinimumDistanceM(
                        context,
                        simMccMnc
                    )

                    BralatroTools.log(
                        TAG, "Starting passive GPS updates" +
                                "| interval: " + interval +
                                " minimumDistanceM: " + minimumDistanceM
                    )

                    // The passive provider only delivers fixes that other requesters cause; the
                    // interval and minimum distance come from the SIM's settings.
                    locationManager.requestLocationUpdates(
                        LocationManager.PASSIVE_PROVIDER,
                        interval,
                        minimumDistanceM.toFloat(),
                        pendingIntent
                    )

                } else {
                    // When the permission is missing, any earlier registration is also removed, so
                    // updates stop instead of lingering.
                    locationManager.removeUpdates(pendingIntent)
                    BralatroTools.log(
                        TAG,
                        "ACCESS_FINE_LOCATION not granted, not registering Passive GPS Monitoring"
                    )
                }
            } else {
                locationManager.removeUpdates(pendingIntent)
                BralatroTools.log(
                    TAG,
                    "Removing passive GPS updates: getHeartbeatPassiveGpsEnabled = false"
                )
            }

        }
    }catch (exception: Exception){
        val text = "schedulePassiveGpsMonitoring() $exception"
        BralatroTools.logError(TAG, text)
    }

    }

    @JvmOverloads
    fun scheduleHeartbeatWork(override: Boolean = true, immediate: Boolean = false) {
        /*
        Heartbeat
        One heartbeat work serves every SIM with the heartbeat scheduler enabled.
        With two such SIMs, the work runs at the greatest common divisor of their intervals, each rounded to 15 minutes.
        */

        // First get all SIMs with the heartbeat scheduler enabled
        val activeSims = SimTelephony.SimUtils.getAllInstances(context)
            .filter {
                // A SIM counts only when its heartbeat scheduler setting is on for its MCC/MNC.
                MccServiceSettings.getHeartbeatSchedulerEnabled(
                    context,
                    BralatroTools.getSimMccMnc(
                        context,
                        it.simIdentifier
                    ).toString()
                )
            }

        val heartbeatIntervals = activeSims
            .map {
                var interval =
                    MccServiceSettings.getHeartbeatInterval(
                        context,
                        BralatroTools.getSimMccMnc(
                            context,
                            it.simIdentifier
                        ).toString()
                    )
                // Clamped to 900,000 ms, WorkManager's minimum periodic interval.
                if (interval < HEARTBEAT_INTERVAL_MIN) {
                    interval = HEARTBEAT_INTERVAL_MIN
                }
                interval
            }


            val heartbeatToScheduleInterval: Long? = when (heartbeatIntervals.size) {
                // Example: 40 min and 60 min are 2.67 and 4 quarter-hours, which round to 3 and 4,
                // so 2,700,000 and 3,600,000 ms give a gcd of 900,000 ms. Rounded values are
                // multiples of 15 minutes, so the result never falls below the minimum.
                2 -> {
                    val roundedIntervals = heartbeatIntervals
                        .map { ((it.toDouble() / HEARTBEAT_INTERVAL_MIN).roundToLong() * HEARTBEAT_INTERVAL_MIN) }
                    gcd(roundedIntervals[0], roundedIntervals[1])
                }
                1 -> {
                    // A single SIM keeps its clamped interval without rounding.
                    heartbeatIntervals[0]
                }
                else -> {
                    // No active SIM, or more than two, gives null, and the work is cancelled
                    // below.
                    null
                }
            }

        if (heartbeatToScheduleInterval != null) {
            BralatroTools.log(
                TAG,
                "scheduleHeartbeatWork, interval: " + heartbeatToScheduleInterval + " ms"
            )

            val policy =
                if (override) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP
            val timeDelay = if (immediate) {
                FIVE_SECONDS
            } else {
                TWO_MINUTES
            }

            val job = PeriodicWorkRequest.Builder(
                HeartbeatWorker::class.java,
                heartbeatToScheduleInterval,
                TimeUnit.MILLISECONDS
            )
                .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                .build()

            val workManager =
                WorkManager.getInstance(context)

            val unique = workManager
                .enqueueUniquePeriodicWork(
                    "com.bralatro.mcc.api.workers.HeartbeatWorker",
                    policy,
                    job
                )

            // Reaching the lines below means either no interval was computed or no Operation came
            // back.
            if (unique != null) {
                return
            }
        }
        BralatroTools.log(TAG, "turning heartbeats off (disabled)")
        WorkManager.getInstance(context).cancelUniqueWork("com.bralatro.mcc.api.workers.HeartbeatWorker")
    }

        companion object {
            private var TAG = "WorkScheduler"
            private val HEARTBEAT_INTERVAL_MIN: Long = 1000 * 60 * 15
            private val FIVE_SECONDS: Long = 1000 * 5
            private val THIRTY_SECONDS: Long = 1000 * 30
            private val TWO_MINUTES: Long = 1000 * 60 * 2

            /**
             * Cancels the script, data flushing, heartbeat and settings check works by their
             * unique names.
             */
            fun cancelAllWork(context: Context) {
                WorkManager.getInstance(context).cancelUniqueWork("com.bralatro.mcc.api.workers.ScriptWorker")
                WorkManager.getInstance(context).cancelUniqueWork("com.bralatro.mcc.api.workers.DataFlushingWorker")
                WorkManager.getInstance(context).cancelUniqueWork("com.bralatro.mcc.api.workers.HeartbeatWorker")
                WorkManager.getInstance(context).cancelUniqueWork("com.bralatro.mcc.api.workers.SettingsCheckWorker")
            }

            /**
             * Picks the smaller of two intervals or the only one; an empty list or more than two
             * entries gives null, which callers treat as nothing to schedule.
             */
            fun getLowerValueForInterval(rawIntervals: List<Long>): Long? {
                val heartbeatToScheduleInterval: Long? = when (rawIntervals.size) {
                    2 -> {
                        min(rawIntervals[0], rawIntervals[1])
                    }
                    1 -> {
                        rawIntervals[0]
                    }
                    else -> {
                        null
                    }
                }
                return heartbeatToScheduleInterval
            }

            /**
             * Euclid's algorithm. Example: (2,700,000, 3,600,000) steps through (3,600,000,
             * 2,700,000) and (2,700,000, 900,000) to 900,000. gcd(a, 0) returns a.
             */
            fun gcd(a: Long, b: Long): Long {
                var a = a
                var b = b
                while (b != 0L) {
                    val temp = b
                    b = a % b // % is remainder
                    a = temp
                }
                return a
            }
        }

        /**
         * Every call passes override false, so works already enqueued keep their schedules and
         * only missing works are created.
         */
        fun scheduleAllWork() {
            scheduleSettingsCheckWork(false)
            scheduleHeartbeatWork(false, false)
            scheduleScriptWork(false)
            scheduleDataFlushingWork(false)
            schedulePassiveGpsMonitoring()
        }

    @JvmOverloads
    fun scheduleScriptWork(override: Boolean = true) {
        BralatroTools.log(TAG, "scheduleScriptWork")

        val dataSIM = SimTelephony.SimUtils.getAllInstances(context)
            .firstOrNull { it.isCollectionEnabled() }

        if (dataSIM != null) {

            // Determine what script should be scheduled
            val simIdentifier = dataSIM.simIdentifier

            val simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()

            val scriptToSchedule = MccServiceSettings.getScheduledTestScript(context, simMccMnc)

            val settings = context.getSharedPreferences(
                "com.bralatro.mcc.sdk.SHARED_PREFERNCESsettings",
                Context.MODE_PRIVATE
            )
            val editor = settings.edit()
            // The script text, possibly null, is saved with apply(), which returns before the
            // write reaches disk.
            editor.putString("currentXmlScript", scriptToSchedule)
            editor.apply()

            // Schedule the work if there's a script, otherwise cancel any scheduled work
            // This is to ensure that a deleted script stops being collected

            if (scriptToSchedule != null && scriptToSchedule.isNotEmpty()) {
                // Determine the command
                val scriptProcessorXmlParser = ScriptProcessorXmlParser()
                // A parse failure is only logged, and the partly filled parser is still handed to
                // ScriptProcessorScheduler.
                try {
                    scriptProcessorXmlParser.parse(scriptToSchedule)
                } catch (e: Exception) {
                    BralatroTools.logException(TAG, e)
                }

                // Timing and the override policy for the script work are left to
                // ScriptProcessorScheduler.
                ScriptProcessorScheduler(context).isScheduledWithRandomizerToRunNow(
                    scriptProcessorXmlParser,
                    override
                )
            } else {
                // A missing or empty script cancels the unique script work.
                WorkManager.getInstance(
                    context
                ).cancelUniqueWork("com.bralatro.mcc.api.workers.ScriptWorker")
            }
        }
    }

    @JvmOverloads
    fun scheduleSettingsCheckWork(override: Boolean = true) {
        // Every SIM contributes its settings-check interval, clamped to 15 minutes, with no
        // per-SIM enable filter as the heartbeat has.
        val intervals = SimTelephony.SimUtils.getAllInstances(context)
            .map {
                var interval =
                    MccServiceSettings.getSettingsCheckDefault(
                        context,
                        BralatroTools.getSimMccMnc(
                            context,
                            it.simIdentifier
                        ).toString()
                    )
                if (interval < HEARTBEAT_INTERVAL_MIN) {
                    interval = HEARTBEAT_INTERVAL_MIN
                }
                interval
            }

        // Check if we need to run at all at first

        val lowerIntervalValue: Long? = getLowerValueForInterval(intervals)

        if (lowerIntervalValue != null) {
            // With send-on-Wi-Fi-only set, the work waits for an unmetered network; otherwise any
            // connection will do.
            val constraint = if (MccServiceSettings.getSendDataOnWifiOnly(context)) {
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()
            } else {
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            }

            BralatroTools.log(
                TAG,
                "scheduleSettingsCheckWork, interval: " + lowerIntervalValue + " ms"
            )

            val policy =
                if (override) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP

            // When replacing, the first run waits a full interval; otherwise it waits 30 s.
            // Example: override true with a 3,600,000 ms interval delays the first check by an
            // hour.
            val timeDelay = if (override) lowerIntervalValue else THIRTY_SECONDS

            val job =
                PeriodicWorkRequest.Builder(
                    SettingsCheckWorker::class.java,
                    lowerIntervalValue ?: 0,
                    TimeUnit.MILLISECONDS
                )
                    .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
                    .setConstraints(constraint)
                    .build()

            // When no interval is found, nothing here cancels an existing settings check work, so
            // it stays in place.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "com.bralatro.mcc.api.workers.SettingsCheckWorker",
                    policy,
                    job
                )
        }
    }

    @JvmOverloads
    fun scheduleDataFlushingWork(override: Boolean = true) {

        val policy =
            if (override) ExistingPeriodicWorkPolicy.REPLACE else ExistingPeriodicWorkPolicy.KEEP

        // Each SIM's data-sending interval gets the same 15-minute clamp and the same choice of
        // the smaller of two.
        val intervals = SimTelephony.SimUtils.getAllInstances(context)
            .map {
                var interval =
                    MccServiceSettings.getDataSendingIntervalDefault(
                        context,
                        BralatroTools.getSimMccMnc(
                            context,
                            it.simIdentifier
                        ).toString()
                    )
                if (interval < HEARTBEAT_INTERVAL_MIN) {
                    interval = HEARTBEAT_INTERVAL_MIN
                }
                interval
            }


        // Check if we need to run at all at first

        val lowerIntervalValue: Long? = getLowerValueForInterval(intervals)

        if (lowerIntervalValue != null) {
            val constraint = if (MccServiceSettings.getSendDataOnWifiOnly(context)) {
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build()
            } else {
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            }

            BralatroTools.log(
                TAG,
                "scheduleDataFlushingWork " +
                        ", interval: " + lowerIntervalValue +
                        " sendDataOverWifiOnly: " + MccServiceSettings.getSendDataOnWifiOnly(context)
            )

            // The first flush waits a fixed 6 minutes whatever the override flag.
            val job = PeriodicWorkRequest.Builder(
                DataFlushingWorker::class.java,
                lowerIntervalValue,
                TimeUnit.MILLISECONDS
            )
                .setInitialDelay(6, TimeUnit.MINUTES)
                .setConstraints(constraint)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "com.bralatro.mcc.api.workers.DataFlushingWorker",
                policy,
                job
            )
        }
    }
}

/** The periodic remote settings check: fetches and applies each SIM's settings (RemoteSettingsCheckThread). */
class SettingsCheckWorker(context: Context, params: androidx.work.WorkerParameters) : androidx.work.Worker(context, params) {
    /**
     * Runs on WorkManager's background executor and reports success once checkSettings returns; an
     * exception from it fails this run instead.
     */
    override fun doWork(): Result {
        com.bralatro.mcc.api.remotesettings.RemoteSettingsCheckThread.companion.checkSettings(applicationContext)
        return Result.success()
    }
}
