/*
 * Runs a scheduled test script as a WorkManager coroutine job, behind a chain of checks that can
 * each end the run early. doWork refreshes settings, then retries while the device is in idle mode
 * or no network can be confirmed. It ends with success when fine location permission is missing or
 * every location provider is off, and then picks a SIM. Before it starts ScriptProcessorManager it
 * records an attempt timestamp. It then blocks on the manager's result observable for an estimated
 * script duration and records a completion timestamp only when that observable yields true.
 */
package com.bralatro.mcc.api.workers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.core.NetworkStateRepository
import app.core.SessionAsyncRunnable
import app.core.SimTelephony
import app.core.TimeOffsetManager
import com.bralatro.mcc.api.MccServiceSettings
import io.mivezo.app.R
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager
import com.bralatro.mcc.api.scriptprocessor.parser.ScriptProcessorXmlParser
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class ScriptWorker(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            MccServiceSettings.updateSettings(context)

            // Starts true, so idle mode, a missing network permission or an exception before the
            // checks below all lead to Result.retry().
            var isActiveNetworkNull = true
            try {
                var isFullyAwake = true

                val powerManager =
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager
                // In Doze idle mode the network probe is skipped entirely, which leaves the flag
                // true.
                if (powerManager.isDeviceIdleMode) {
                    isFullyAwake = false
                }

                if (isFullyAwake && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == 0 &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_WIFI_STATE
                    ) == 0
                ) {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // Any capabilities object for the active network counts as connected; only a
                    // null one falls through to the repository probe.
                    if (connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) != null) {
                        isActiveNetworkNull = false
                    } else {
                        val networkRepo = NetworkStateRepository.Factory.getInstance(context)
                        val networkSource = networkRepo.networkSource
                        val observable = networkSource.mobileDataSubject
                            .mergeWith(networkSource.connectivitySubject)
                        // Runs SessionAsyncRunnable with the repository and 3 on the main looper,
                        // while this coroutine blocks on the merged subjects below for at most 200
                        // ms.
                        Handler(Looper.getMainLooper()).post(SessionAsyncRunnable(networkRepo, 3))
                        // Stays false when no value arrives within the timeout
                        var noNetwork = false
                        try {
                            // The first Boolean from either subject becomes the flag directly:
                            // true leads to a retry, false lets the run continue.
                            noNetwork =
                                observable.timeout(200, TimeUnit.MILLISECONDS).blockingFirst() as Boolean
                        } catch (_: Exception) {
                        }
                        isActiveNetworkNull = noNetwork
                        try {
                            // The repository's data source is stopped whether or not a value
                            // arrived, and a failure here is only logged.
                            networkRepo.stopNetworkDataSource(false)
                        } catch (e: Exception) {
                            BralatroTools.logException(TAG, e)
                        }
                    }
                }
            } catch (e: Exception) {
                BralatroTools.logException(TAG, e)
            }
            if (isActiveNetworkNull) {
                writeDebugLog("Device not fully awake, rescheduling to ensure network access")
                return Result.retry()
            }

            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                writeDebugLog("Finished Script Worker - ACCESS_FINE_LOCATION not granted, not launching ScriptProcessorManager")
                return Result.success()
            }

            if (!BralatroTools.isAnyLocationProviderEnabled(context)) {
                writeDebugLog("Finished Script Worker - Location providers are disabled")
                return Result.success()
            }

            // Prefers the first SIM with collection enabled and falls back to the first SIM of any
            // kind, so simController is null only when getAllInstances returns none.
            val simController: SimTelephony? =
                SimTelephony.SimUtils.getAllInstances(context).firstOrNull { it.isCollectionEnabled() }
                    ?: run {
                        SimTelephony.SimUtils.getAllInstances(context).firstOrNull()
                    }

            val wifiConnected = BralatroNetworkTools.isWifiConnected(context)

            // A fallback SIM without collection enabled passes only while Wi-Fi is connected;
            // otherwise the run fails.
            if (simController != null && (simController.isCollectionEnabled() || wifiConnected)) {
                val simMccMnc =
                    BralatroTools.getSimMccMnc(context, simController.simIdentifier).toString()

                val timestampChecker = TimeStampChecker()
                // TEST_ATTEMPT_PERIOD is 840,000 ms; when the checker reports that less time has
                // passed for this MCC/MNC under the datatest_attempt key, the job fails before any
                // timestamp is written.
                if (!timestampChecker.hasEnoughTimePassed(
                        context,
                        "datatest_attempt",
                        TEST_ATTEMPT_PERIOD,
                        simMccMnc
                    )
                ) {
                    writeDebugLog("Less than 14 minutes since last attempt. Not enough time passed, abandoning job")
                    return Result.failure()
                }

                writeDebugLog("Starting Script Processor Manager - data SIM found or Wi-Fi connected")

                // The attempt timestamp is written before the manager starts, so an attempt counts
                // even if the script never reports completion.
                saveScriptTimestamp(simMccMnc, false)

                val scriptProcessorManager = ScriptProcessorManager(context, true)
                scriptProcessorManager.start(true, null)

                var finished = false
                // Example: a script totalling 300,000 ms gives an estimate of 360,000 ms, so the
                // wait below is capped at 430,000 ms. A zero estimate skips the wait and leaves
                // finished false.
                val estimatedScriptDuration = estimateScriptDuration(simMccMnc)
                if (estimateScriptDuration(simMccMnc) != 0L) {
                    try {
                        // Blocks this coroutine's thread until the manager emits; a timeout or any
                        // error is swallowed and leaves finished false, and the job still returns
                        // success.
                        finished =
                            scriptProcessorManager.getScriptResultObservable().timeout(
                                estimatedScriptDuration + 60_000 + 10_000,
                                TimeUnit.MILLISECONDS
                            ).blockingFirst() as Boolean
                    } catch (_: Exception) {
                    }
                }
                if (finished) {
                    saveScriptTimestamp(simMccMnc, true)
                }
                writeDebugLog("Finished Script Worker, completed: $finished")
                return Result.success()
            } else {
                writeDebugLog("Finished Script Worker - no data SIM found and Wi-Fi not connected")
                return Result.failure()
            }
        }

        companion object {
            private var TAG = "ScriptWorker"
            private val TEST_ATTEMPT_PERIOD = (1_000L * 60L * 14L) // 14 mins
        }

        /**
         * Parses the scheduled script stored for the given key and adds 20% to its total duration
         * in ms; a missing or zero total, or any lookup or parse exception, gives 0, which doWork
         * treats as no wait.
         */
        fun estimateScriptDuration(iccId: String): Long {
            try {
                val xmlString = MccServiceSettings.getScheduledTestScript(context, iccId)

                val parser = ScriptProcessorXmlParser()
                parser.parse(xmlString)

                val duration = parser.totalDuration
                if (duration == null || duration == 0L) {
                    return 0L
                }

                // Allow 20% on top of the script's total duration
                return (parser.totalDuration!! * 1.2).toLong()
            } catch (e: Exception) {
                return 0L
            }
        }

        /**
         * Stores the corrected current time under a resource-formatted key for the SIM: the
         * attempt key when completed is false, the completion key when true. commit() writes
         * synchronously, so the value is on disk before the script starts or the job returns.
         */
        fun saveScriptTimestamp(simMccMnc: String, completed: Boolean) {
            val settings =
                context.getSharedPreferences(
                    "com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS",
                    Context.MODE_PRIVATE
                )
            val editor = settings.edit()

            if (completed) {
                editor.putLong(
                    context.getString(
                        R.string.SHARED_PREF_KEY_TEST_SCRIPT_COMPLETED_TIMESTAMP,
                        simMccMnc
                    ),
                    TimeOffsetManager.getCorrectedTimeMillis()
                )
            } else {
                editor.putLong(
                    context.getString(
                        R.string.SHARED_PREF_KEY_TEST_SCRIPT_ATTEMPT_TIMESTAMP,
                        simMccMnc
                    ),
                    TimeOffsetManager.getCorrectedTimeMillis()
                )
            }
            editor.commit()
        }

        /**
         * Does nothing unless DEBUG_MODE_ENABLED. Otherwise it logs the text and appends a
         * timestamped line to ScriptWorker.txt under aptus/workers, ignoring any file error.
         */
        fun writeDebugLog(text: String){
            if(MccServiceSettings.DEBUG_MODE_ENABLED){
                BralatroTools.log(TAG, text)
                val currentTime = TimeOffsetManager.getCorrectedTimeMillis()
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z")
                val msgToLog = formatter.format(currentTime) + " : " + text + " \n"

                try {
                    val logPath = SdCardTools.appendBytesToFile("aptus/workers", "$TAG.txt", msgToLog.toByteArray())
                    SdCardTools.registerFile(context, logPath)
                }catch (_: Exception){}
            }
        }
    }
