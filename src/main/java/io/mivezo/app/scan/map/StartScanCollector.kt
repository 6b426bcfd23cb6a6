/*
 * Reacts to start-scan UI states from the view model by showing or hiding the loader, showing an
 * outcome snackbar, or starting a timed scan on the activity's bound ScanForPointsService. The
 * start path copies the current settings onto the service, requests location updates when
 * permitted, moves the service to the foreground, records a new session, starts the countdown
 * timer and then launches MccService with notification extras. The service's countdownTimer works
 * as the running flag, so only the first StartScanning per scan does this work.
 */
package io.mivezo.app.scan.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import app.core.ActionClickListener
import app.core.DeviceInfo
import app.core.Logger3
import app.core.MiscUtils
import app.core.PermissionChecker
import app.core.ScanForPointsMapBinding
import app.core.ScanLocationRequests
import app.core.ScanSessionData
import app.core.ScanState
import app.core.StartScanUiState
import app.core.TimeConstants
import app.core.TimeInstant
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.snackbar.Snackbar
import com.bralatro.mcc.api.MccService
import io.mivezo.app.R
import io.mivezo.app.scan.ScanCountdownTimer
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import java.time.Clock
import java.util.ArrayList

class StartScanCollector(
    private val binding: ScanForPointsMapBinding,
    private val activity: ScanForPointsMapActivity
) : FlowCollector<StartScanUiState> {
    override suspend fun emit(state: StartScanUiState) {
        when (state) {
            is StartScanUiState.OutcomeStateAction -> {
                with(binding) {
                    loader.hide()
                    // Each outcome hides the loader and shows a long snackbar with the state's
                    // message; an action button is added only when actionUiText is non-null, and
                    // its click goes to an ActionClickListener holding the state.
                    val snackbar = Snackbar.make(root, state.message, Snackbar.LENGTH_LONG)
                    state.actionUiText?.let { actionText ->
                        snackbar.setAction(actionText, ActionClickListener(state, 5))
                    }
                    snackbar.show()
                }
            }
            is StartScanUiState.Loading -> {
                binding.loader.show()
            }
            is StartScanUiState.StartScanning -> {
                // The loader is hidden first; when the activity has no bound service,
                // serviceConnection.service is null and the rest of this branch is skipped without
                // any feedback.
                binding.loader.hide()
                activity.run {
                    serviceConnection.service?.let { scanForPointsService ->
                        val context: Context = applicationContext
                        // sortName must be a non-null String here, as the cast throws otherwise;
                        // it is later handed to MccService.setMsisdn.
                        val sortName = state.sortName as String
                        scanForPointsService.apply {
                            // The settings are copied and the press is logged before the guard
                            // below, so a repeated press during a running scan still replaces
                            // currentScanSettings but starts nothing else.
                            currentScanSettings = scanViewModel.scanSettingsState.value
                            Logger3(Logger3.DEFAULT.config, MiscUtils.tagOf(this)).log("Start Scanning Button Pressed")
                            // countdownTimer is assigned further down in this block, so a non-null
                            // value means a scan is already running and the whole start sequence
                            // is skipped.
                            if (this.countdownTimer == null) {
                                analytics.firebaseAnalytics.logEvent(
                                    "start_scan",
                                    null
                                )
                                // A new location client is stored on the service on every start;
                                // updates are requested on the main looper only when fine location
                                // is granted, otherwise the scan goes on without location
                                // callbacks.
                                FusedLocationProviderClient(context).also {
                                    fusedLocationProviderClient = it
                                    if (PermissionChecker.checkSelfPermission(
                                            context,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        fusedLocationProviderClient.requestLocationUpdates(
                                            ScanLocationRequests.request,
                                            locationCallback,
                                            Looper.getMainLooper()
                                        )
                                    }
                                }

                                scanning = true

                                val notifier = notificationManager.value
                                val title = getString(R.string.scan_to_earn_notification_title)
                                val text = getString(R.string.scan_to_earn_notification_scan_has_started)
                                // The channel id ScanForPointsService created here is the same one
                                // passed to MccService in the intent extras below.
                                notifier.createNotificationChannel("ScanForPointsService", 5)
                                // startForeground needs a notification, so one is built even when notifications may not be posted
                                startForeground(
                                    27882,
                                    notifier.buildNotification(title, text, true).build()
                                )

                                Logger3(Logger3.DEFAULT.config, MiscUtils.tagOf(this)).log("Current Scan Settings: $currentScanSettings")
                                // The Scanning state carries the formatted total duration: for
                                // example, an amount() of 3 with a TIMER_DURATION.millis of 60000
                                // gives 180000 ms before formatting.
                                updateScanState(
                                    ScanState.Scanning(
                                        formatDuration(
                                            currentScanSettings.duration.amount() *
                                                TimeConstants.TIMER_DURATION.millis
                                        )
                                    )
                                )
                                // The counter is a shared mutable int starting at 0, handed to the
                                // timer so its ticks can update it across callbacks;
                                // heartbeatCount is reset so the new session counts from zero.
                                val threeMinuteIntervalTickCounter = Ref.IntRef()
                                heartbeatCount = 0

                                // A fresh session replaces any previous one: its start time is the
                                // current UTC instant in epoch millis, end time and network name
                                // start as null, and heartbeats start as an empty list.
                                scanSessionHelper.value.session = ScanSessionData(
                                    sessionId = 0,
                                    scanStartTime = TimeInstant(Clock.systemUTC().instant()).toEpochMillis(),
                                    endTime = null,
                                    networkName = null,
                                    deviceInfo = DeviceInfo(
                                        deviceManufacturer = Build.MANUFACTURER,
                                        deviceModel = Build.MODEL,
                                        deviceOS = Build.VERSION.RELEASE,
                                        appVersion = "1.2.3-12"
                                    ),
                                    scanMode = currentScanSettings.mode.name,
                                    heartbeatInterval = currentScanSettings.heartbeatInterval.name,
                                    scanDurationChoice = currentScanSettings.duration.name,
                                    heartbeats = ArrayList()
                                )

                                // The timer gets the service, the tick counter and the same
                                // millisecond total as the Scanning state; the value stored here
                                // is what the countdownTimer check above tests on the next start.
                                countdownTimer = ScanCountdownTimer(
                                    this,
                                    threeMinuteIntervalTickCounter,
                                    currentScanSettings.duration.amount() *
                                        TimeConstants.TIMER_DURATION.millis
                                ).start()

                                // The intent targets MccService; the MSISDN is set from sortName
                                // before the intent is started, and the extras carry the
                                // notification setup: the same title, text and channel id as
                                // above, the notification icon and importance 5.
                                pendingStopIntent = Intent(
                                    context,
                                    MccService::class.java
                                )
                                Logger3(Logger3.DEFAULT.config, MiscUtils.tagOf(this)).log("Setting MSISDN $sortName")
                                MccService.setMsisdn(context, sortName)
                                // pendingStopIntent is a mutable property, so it is read through
                                // ?.let instead of being smart-cast, even though it was just
                                // assigned.
                                pendingStopIntent?.let { intent ->
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_INTENT_EXTRA",
                                        Intent()
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_TITLE_EXTRA",
                                        context.getString(
                                            R.string.scan_to_earn_notification_title
                                        )
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_TEXT_EXTRA",
                                        context.getString(
                                            R.string.scan_to_earn_notification_scan_has_started
                                        )
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_ICON_RESOURCE_EXTRA",
                                        R.drawable.ic_notification
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_IMPORTANCE_EXTRA",
                                        5
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_CHANNEL_ID_EXTRA",
                                        "ScanForPointsService"
                                    )
                                    intent.putExtra(
                                        "com.bralatro.mcc.api.NOTIFICATION_CHANNEL_NAME_EXTRA",
                                        context.getString(
                                            R.string.scan_to_earn_notification_title
                                        )
                                    )
                                }
                                pendingStopIntent?.let { externalIntent ->
                                    Logger3(Logger3.DEFAULT.config, MiscUtils.tagOf(this)).log("Scanning Started")
                                    // From Android O on, a service started while the app may be in
                                    // the background needs startForegroundService; older versions
                                    // use plain startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        PermissionChecker.serviceStarter.startForegroundService(context, externalIntent)
                                    } else {
                                        context.startService(externalIntent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
