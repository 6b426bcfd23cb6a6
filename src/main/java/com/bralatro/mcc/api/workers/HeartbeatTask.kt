package com.bralatro.mcc.api.workers

import android.content.Context
import android.os.PowerManager
import app.core.SimTelephony
import app.core.TimeOffsetManager
import com.bralatro.mcc.api.MccServiceSettings
import io.mivezo.app.R
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Locale

object HeartbeatTask {
    /** Stores the current time as the attempt or completion timestamp of a Heartbeat for the given SIM. */
    private fun saveHeartbeatTimestamp(context: Context, simMccMnc: String, completed: Boolean, passiveGpsEvent: Boolean) {
        // Four keys (attempt or completed, normal or passive GPS), each formatted with the SIM
        // MCCMNC, so every SIM keeps its own timestamps.
        with (context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", Context.MODE_PRIVATE).edit()) {

            val key = if (completed) {
                if (passiveGpsEvent) {
                    context.getString(R.string.SHARED_PREF_KEY_PASSIVE_GPS_HB_COMPLETED_TIMESTAMP, simMccMnc)
                } else {
                    context.getString(R.string.SHARED_PREF_KEY_HEARTBEAT_COMPLETED_TIMESTAMP, simMccMnc)
                }
            } else {
                if (passiveGpsEvent) {
                    context.getString(R.string.SHARED_PREF_KEY_PASSIVE_GPS_HB_ATTEMPT_TIMESTAMP, simMccMnc)
                } else {
                    context.getString(R.string.SHARED_PREF_KEY_HEARTBEAT_ATTEMPT_TIMESTAMP, simMccMnc)
                }
            }

            putLong(key, TimeOffsetManager.getCorrectedTimeMillis())
            // commit writes synchronously, so the timestamp is stored before the caller moves on
            // to the next step.
            commit()
        }
    }

    /**
     * Returns one result per SIM in the order getAllInstances gives them, or an empty list when
     * there are no SIMs.
     */
    fun performHeartbeat(
        context: Context,
        passiveGpsEvent: Boolean = false,
        skipLocationRefresh: Boolean = false,
        skipTimestampCheck: Boolean = false
    ): List<HeartbeatJobResult> {
        // Settings are refreshed before any per-SIM value is read below.
        MccServiceSettings.updateSettings(context)
        writeHeartbeatLog(context, "Starting Heartbeat task - passiveGpsEvent: $passiveGpsEvent skipLocationRefresh: $skipLocationRefresh skipTimestampCheck $skipTimestampCheck")

        // To contain all the results of each Heartbeat
        val allHeartbeatsResult = mutableListOf<HeartbeatJobResult>()

        // For each SIM
        val simList = SimTelephony.SimUtils.getAllInstances(context)
        if (simList.isEmpty()) {
            writeHeartbeatLog(context, "Finished Heartbeat task - BralatroTelephonyManager did not return any SIMs to collect from")
            return allHeartbeatsResult
        }
        for (simTelephony in simList) {
            val simMccMnc = BralatroTools.getSimMccMnc(context, simTelephony.simIdentifier).toString()
            val heartbeatResult = HeartbeatJobResult(success = false)
            // do/while(false) lets each failed check break to the shared add below, so every SIM
            // gets exactly one result.
            do {

                // Check if the Heartbeat is allowed with the current screen state
                if (!isHeartbeatAllowed(context, simMccMnc, null)) {
                    heartbeatResult.failureReason = "Heartbeat is not allowed with the current configuration if the screen is off"
                    writeHeartbeatLog(context, "Heartbeat is not allowed with the current configuration if the screen is off")
                    break
                }

                // Check if enough time has passed since last Heartbeat
                val heartbeatInterval = MccServiceSettings.getHeartbeatInterval(context, simMccMnc)
                if (!skipTimestampCheck && !TimeStampChecker().hasEnoughTimePassed(context, "heartbeat", heartbeatInterval, simMccMnc)) {
                    heartbeatResult.failureReason = "Not enough time has passed since the last Heartbeat"
                    writeHeartbeatLog(context, "Not enough time has passed since the last Heartbeat")
                    break
                }

                // The attempt timestamp is saved before the permission and snapshot steps, so a
                // heartbeat that fails after this point still records an attempt.
                saveHeartbeatTimestamp(context, simMccMnc, false, passiveGpsEvent)

                // Check location data accessible
                val sufficientLocPermGranted = BralatroTools.isSufficientLocPermGranted(context)
                val anyLocationProviderEnabled = BralatroTools.isAnyLocationProviderEnabled(context)
                if (!sufficientLocPermGranted || !anyLocationProviderEnabled) {
                    heartbeatResult.failureReason = "Can't take Heartbeat: Insufficient location permission: isSufficientLocPermGranted: $sufficientLocPermGranted, isAnyLocationProviderEnabled: $anyLocationProviderEnabled"
                    writeHeartbeatLog(context, "Can't take Heartbeat: Insufficient location permission: isSufficientLocPermGranted: $sufficientLocPermGranted, isAnyLocationProviderEnabled: $anyLocationProviderEnabled")
                    break
                }

                // Check if this is a passive GPS event and if passive GPS is enabled for this SIM
                if (!skipTimestampCheck && passiveGpsEvent && !MccServiceSettings.getHeartbeatPassiveGpsEnabled(context, simMccMnc)) {
                    heartbeatResult.failureReason = "Passive GPS events are not enabled on this SIM"
                    writeHeartbeatLog(context, "Passive GPS events are not enabled on this SIM")
                    break
                }

                val logPrefix = "Taking snapshot for ${simTelephony.simIdentifier} SIM, SIM MCCMNC - $simMccMnc"
                writeHeartbeatLog(context, logPrefix)

                // Collect Snapshot
                val dataCollection = DataSnapshotProvider.getInstance(context).getSnapshot(simTelephony.simIdentifier, !skipLocationRefresh && !passiveGpsEvent)
                dataCollection?.setEventType(9, 24)

                dataCollection?.let { collection ->
                    if (!isHeartbeatAllowed(context, simMccMnc, collection.getBoolean("screen_on", null))) {
                        heartbeatResult.failureReason = "Heartbeat is not allowed with the current configuration if the screen is off"
                        writeHeartbeatLog(context, "Heartbeat is not allowed with the current configuration if the screen is off")
                        break
                    }
                    var locationIsValid = true
                    // Check if there are any location age or accuracy thresholds configured and if the reported location matches
                    val locationAccuracyThreshold = MccServiceSettings.getHeartbeatLocationAccuracyThreshold(context, simMccMnc)
                    val locationAgeThreshold = MccServiceSettings.getHeartbeatLocationAgeThreshold(context, simMccMnc)

                    // A threshold of zero or less disables that check; a missing location fails
                    // only when at least one threshold is set.
                    if (locationAgeThreshold > 0 || locationAccuracyThreshold > 0) {
                        when (val loc = collection.bestLocation) {
                            null -> {
                                writeHeartbeatLog(context, "Location invalid")
                                locationIsValid = false
                            }
                            else -> {
                                if (locationAgeThreshold > 0) {
                                    // Example: corrected time 100000, fix time 40000 gives an age
                                    // of 60000, which fails a threshold of 30000.
                                    val locationAge = TimeOffsetManager.getCorrectedTimeMillis() - loc.time
                                    if (locationAge > locationAgeThreshold) {
                                        writeHeartbeatLog(context, "Heartbeat location too old ($locationAge > $locationAgeThreshold)")
                                        locationIsValid = false
                                    }
                                }
                                if (locationAccuracyThreshold > 0) {
                                    // Strictly greater fails, so an accuracy equal to the
                                    // threshold passes.
                                    if (loc.accuracy > locationAccuracyThreshold) {
                                        writeHeartbeatLog(context, "Heartbeat location inaccurate (${loc.accuracy} > $locationAccuracyThreshold)")
                                        locationIsValid = false
                                    }
                                }
                            }
                        }
                    }

                    // Only this branch saves the completed timestamp, and only after the queue is
                    // saved; an exception from saveQueue leaves no completion timestamp.
                    if (locationIsValid) {
                        EventQueue.getInstance(context).apply {
                            add(context, collection, simTelephony.simIdentifier)
                            saveQueue(context)
                        }
                        saveHeartbeatTimestamp(context, simMccMnc, true, passiveGpsEvent)
                        writeHeartbeatLog(
                            context,
                            "Finished taking snapshot for ${simTelephony.simIdentifier} SIM, MCCMNC $simMccMnc - event added to the queue"
                        )
                        heartbeatResult.success = true
                        heartbeatResult.uid = collection.uid
                        heartbeatResult.utcTimestamp = collection.timestamp
                        // Latitude and longitude can stay null on success when no threshold is set
                        // and bestLocation is null.
                        val bestLocation = collection.bestLocation
                        heartbeatResult.latitude = bestLocation?.latitude
                        heartbeatResult.longitude = bestLocation?.longitude
                    } else {
                        heartbeatResult.failureReason = "Location is not valid to collect the Heartbeat"
                        writeHeartbeatLog(context, "Location is not valid to collect the Heartbeat")
                    }
                } ?: run {
                    heartbeatResult.failureReason = "Empty data collection object, failed to collect the data for the Heartbeat"
                    writeHeartbeatLog(context, "Empty data collection object, failed to collect the data for the Heartbeat")
                }
            } while (false)
            allHeartbeatsResult.add(heartbeatResult)
        }
        // Success here is judged by a null failureReason, which every failure path sets.
        writeHeartbeatLog(context, "Finished Heartbeat task - are all Heartbeats successful: ${allHeartbeatsResult.all { it.failureReason == null }}")
        return allHeartbeatsResult
    }

    /** Runs the Heartbeat in a background coroutine. */
    fun performHeartbeatAsync(
        context: Context,
        passiveGpsEvent: Boolean,
        skipLocationRefresh: Boolean,
        skipTimestampCheck: Boolean
    ) = CoroutineScope(Dispatchers.Default).async {
        // Each call creates a new scope with no parent job, so nothing cancels it; an exception is
        // held in the Deferred until await.
        this@HeartbeatTask.performHeartbeat(context, passiveGpsEvent, skipLocationRefresh, skipTimestampCheck)
    }

    /**
     * Writes only in debug mode; file errors are swallowed so logging cannot stop the heartbeat.
     */
    private fun writeHeartbeatLog(context: Context, log: String) {
        if (MccServiceSettings.DEBUG_MODE_ENABLED) {
            BralatroTools.log("HeartbeatTask", log)
            val utc = TimeOffsetManager.getCorrectedTimeMillis()
            // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
            // it uses the default time zone.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.UK).format(utc)
            val logAndTimestamp = "$date" + " : $log \n"
            try {
                SdCardTools.registerFile(
                    context,
                    SdCardTools.appendBytesToFile(
                        "aptus/workers",
                        "HeartbeatWorker.txt",
                        logAndTimestamp.toByteArray()
                    )
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns false only when excluding screen-off is configured and the screen is off; any
     * exception allows the heartbeat.
     */
    private fun isHeartbeatAllowed(context: Context, simMccMnc: String, isScreenOn: Boolean?): Boolean {
        try {
            val excludeScreenOff = MccServiceSettings.getHeartbeatExcludeScreenOff(context, simMccMnc)
            if (excludeScreenOff) {
                val screenOn = isScreenOn
                    ?: (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
                return screenOn
            }
        } catch (e: java.lang.Exception) {
            return true
        }
        return true
    }
}
