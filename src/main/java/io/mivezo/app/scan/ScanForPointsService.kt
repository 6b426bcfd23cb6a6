/*
 * Runs a timed scan session as an Android service that UI code binds to and observes through
 * scanState and heartbeats. startScanning requests one-second high-accuracy location fixes, goes
 * foreground, opens a session record in ScanSessionHelper, starts a countdown and starts the SDK's
 * MccService. In SMART mode a fix in a new cell calls performHeartbeat, which lists the entry,
 * asks the SDK for a heartbeat unless the fix is mocked, uploads the location and adds device data
 * to the session. Every stop path ends in stopScanningService, which finishes and uploads the
 * session, moves to Stopped, removes location updates, cancels the timer and flushes before the
 * SDK service is stopped. startScanning must run before a scanning stop, since
 * fusedLocationProviderClient and currentScanSettings are lateinit and set there.
 */
package io.mivezo.app.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.bralatro.mcc.api.MccService
import app.core.ScanSessionData
import app.core.SessionAccuracyData
import kotlin.jvm.internal.Ref
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Binder
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.bralatro.mcc.api.Aptus
import com.bralatro.mcc.api.onetimejobs.OneTimeDataFlushingWork
import io.mivezo.app.R
import io.mivezo.domain.scan.model.ScanMode
import io.mivezo.domain.scan.usecase.StoreAndUploadScanningSessionUseCase
import io.mivezo.domain.scan.usecase.UploadAndProcessHeartbeatsUseCase
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.core.AnalyticsService
import app.core.Coordinate
import app.core.HeartbeatEntry
import app.core.HeartbeatLocation
import app.core.ChargingReceiver
import app.core.DispatchRunnable2
import app.core.Heartbeat
import app.core.Logger
import app.core.MockLocationDetector
import app.core.PendingHeartbeatsUseCase
import app.core.ScanNotifier
import app.core.ScanSessionHelper
import app.core.ScanSettings
import app.core.ScanSettings2
import app.core.ScanState
import app.core.ScreenStatusReceiver
import app.core.StoredHeartbeatsUseCase
import kotlinx.datetime.Instant

class ScanForPointsService : Service() {
    /**
     * Coroutines run on the main thread unless a launch picks another dispatcher; the
     * SupervisorJob keeps one failed upload from cancelling the other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        private const val DEFAULT_FLAGS = 0

        // The string values are what goes into the recorded session data, not the enum names.
        enum class BatteryState(private val value: String) {
            DISCHARGING("discharging"),
            CHARGING("charging");

            fun getValue(): String = value
        }

        // getNetworkType picks the constant, and its value becomes a heartbeat's connectionType.
        enum class NetworkType(private val value: String) {
            UNKNOWN("unknown"),
            WIFI("wifi"),
            CELLULAR("cellular");

            fun getValue(): String = value
        }

        // The value of the chosen constant is handed to ScanSessionHelper.finishSession as the
        // session's stop method.
        enum class StopScanMethod(private val value: String) {
            BUTTON_PRESS("button_press"),
            SERVICE_DESTROYED("service_destroyed"),
            COUNTDOWN_FINISHED("countdown_finished"),
            SETTINGS_CHANGED("settings_changed");

            fun getValue(): String = value
        }

        // BIND_AUTO_CREATE creates the service if needed; binding alone does not call
        // onStartCommand.
        fun bindToService(context: Context, serviceConnection: ScanForPointsServiceConnection) {
            Logger.debug("Binding to ScanForPointsService")
            Intent(context, ScanForPointsService::class.java).also { intent ->
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }

        // Android throws IllegalArgumentException if this connection is not currently bound, so
        // calls must pair with bindToService.
        fun unbindFromService(context: Context, serviceConnection: ScanForPointsServiceConnection) {
            Logger.debug("Unbinding from ScanForPointsService")
            context.unbindService(serviceConnection)
        }

        // Appends only when no listed entry has the same cellAddress, so loading stored and
        // pending heartbeats twice adds nothing new. It lives in the companion, so it takes the
        // service to reach _heartbeats.
        private fun addHeartbeat(
            service: ScanForPointsService,
            heartbeat: HeartbeatEntry
        ) {
            if (service._heartbeats.value.all { existingHeartbeat -> existingHeartbeat.cellAddress != heartbeat.cellAddress }) {
                service._heartbeats.value = service._heartbeats.value + heartbeat
            }
        }

        // Seconds are the remainder after whole minutes: 125,000 ms gives 2 minutes and 125 − 120
        // = 5 seconds, so "02:05". Minutes are not capped, so 3,600,000 ms gives "60:00".
        fun formatDuration(millis: Long): String {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes)
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Hands binding clients the running service instance itself, which only works for clients in
     * the same process.
     */
    inner class ScanForPointsBinder : Binder() {
        val service: ScanForPointsService
            get() = this@ScanForPointsService
    }

    /**
     * Used for the foreground notification and for dismissing it when a stop arrives while not
     * scanning.
     */
    val notificationManager: ScanNotifier by lazy { ScanNotifier(this) }
    private lateinit var chargingReceiver: ChargingReceiver
    private lateinit var screenStatusReceiver: ScreenStatusReceiver
    private val batteryManager by lazy {
        this.getSystemService(BATTERY_SERVICE) as BatteryManager
    }
    /**
     * Koin resolves the injected fields on first access, not at construction.
     */
    val analytics: AnalyticsService by inject()

    private val storeAndUploadUseCase: StoreAndUploadScanningSessionUseCase by inject()
    private val uploadHeartbeatsUseCase: UploadAndProcessHeartbeatsUseCase by inject()
    private val pendingHeartbeatsUseCase: PendingHeartbeatsUseCase by inject()
    private val storedHeartbeatsUseCase: StoredHeartbeatsUseCase by inject()

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Read by every location fix, so it must be set before location updates start; startScanning
     * and updateScanSettings set it.
     */
    lateinit var currentScanSettings: ScanSettings2
    /**
     * The previous fix; SMART mode compares its cellAddress with each new fix's.
     */
    var lastLocation: HeartbeatLocation? = null

    /**
     * Non-null while a scan runs; startScanning returns early on it and stopScanningService clears
     * it.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * The intent that started MccService, kept so the delayed stop step can target the same
     * service.
     */
    private var pendingStopIntent: Intent? = null

    /**
     * Chooses between the full stop path and only dismissing the notification in
     * stopScanningService.
     */
    private var scanning = false
    /**
     * When null, a heartbeat falls back to BatteryManager.isCharging.
     */
    var batteryState: BatteryState? = null
    /**
     * Recorded as screenOn in every session heartbeat.
     */
    var trackingEnabled = true

    // Holds the data of the current scanning session
    private val scanSessionHelper by lazy { ScanSessionHelper() }

    /**
     * Reset to 0 at scan start and incremented once per performHeartbeat.
     */
    var heartbeatCount = 0
    private val _scanState: MutableStateFlow<ScanState> = MutableStateFlow(ScanState.Init)
    val scanState: StateFlow<ScanState> = _scanState
    /**
     * Main-looper handler, so the delayed reset to Init runs on the main thread.
     */
    private val scanStateResetHandler = Handler(Looper.getMainLooper())
    private val scanStateResetRunnable = Runnable { setScanState(ScanState.Init) }
    /**
     * Entries shown for the current scan; replaced whole on each change so StateFlow collectors
     * see a new list.
     */
    private val _heartbeats: MutableStateFlow<List<HeartbeatEntry>> = MutableStateFlow(emptyList())
    val heartbeats: StateFlow<List<HeartbeatEntry>> = _heartbeats

    /**
     * One instance for the service's life, so removeLocationUpdates matches the callback that was
     * registered.
     */
    private val locationCallback: LocationCallback = ScanLocationCallback()

    /**
     * Both receivers are built with this service and registered for its whole life; onDestroy
     * unregisters them, so the lateinit fields are always set by then.
     */
    override fun onCreate() {
        super.onCreate()

        chargingReceiver = ChargingReceiver(this)

        chargingReceiver
            .also {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_POWER_CONNECTED)
                    addAction(Intent.ACTION_POWER_DISCONNECTED)
                }
                registerReceiver(it, filter)

            }
        screenStatusReceiver = ScreenStatusReceiver(this)
        screenStatusReceiver
            .also {
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_SCREEN_ON)
                    addAction(Intent.ACTION_SCREEN_OFF)
                }
                registerReceiver(it, filter)
            }
    }

    /**
     * Each bind returns a new binder, but all of them point at this one service.
     */
    override fun onBind(intent: Intent): IBinder = ScanForPointsBinder()

    /**
     * The intent is ignored; START_STICKY asks the system to recreate the service after it is
     * killed, then with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * The stop is always called; when not scanning it only dismisses the notification.
     */
    override fun onDestroy() {
        Logger.debug("onDestroy called - stopping scanning service")

        if (this.scanning == true) {
            analytics.trackScanStopped("service_destroyed")
        }
        stopScanningService(StopScanMethod.SERVICE_DESTROYED)

        unregisterReceiver(chargingReceiver)
        unregisterReceiver(screenStatusReceiver)
        super.onDestroy()
    }

    /**
     * Launches two coroutines on the main scope. The first loads stored then pending heartbeats
     * into the list, with addHeartbeat skipping cells already present. The second flushes the SDK
     * queue only when it holds events.
     */
    fun checkStoredPendingHeartbeats() {
        scope.launch {
            storedHeartbeatsUseCase.invoke(Unit).onSuccess { heartbeats ->
                heartbeats.forEach { addHeartbeat(this@ScanForPointsService, it) }
            }
            pendingHeartbeatsUseCase.invoke(Unit).onSuccess { heartbeats ->
                heartbeats.forEach { addHeartbeat(this@ScanForPointsService, it) }
            }
        }
        scope.launch {
            val numberOfQueuedEvents = Aptus.getNumberOfQueuedEvents(this@ScanForPointsService)
            if (numberOfQueuedEvents > 0) {
                Logger.debug("Bralatro has $numberOfQueuedEvents pending heartbeats")
                flushData()
            } else {
                Logger.debug("No Bralatro pending heartbeats")
            }
        }
    }

    /**
     * Starts a scan with [scanSettings]: location fixes, the foreground notification, a new
     * session, the countdown (whose ticks send the interval heartbeats) and the SDK's service. A
     * scan already running is left as it is.
     */
    @SuppressLint("MissingPermission")
    fun startScanning(scanSettings: ScanSettings2) {
        // A second call while the countdown exists changes nothing, not even the settings.
        if (countdownTimer != null) return
        currentScanSettings = scanSettings
        analytics.tracker.track("start_scan", emptyMap())
        // A new client on each start; stopScanningService uses it, which is safe only because
        // scanning becomes true below.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // Without fine location the scan runs without location fixes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Fixes every 1000 ms, delivered to locationCallback on the main thread.
            fusedLocationProviderClient.requestLocationUpdates(
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(),
                locationCallback,
                Looper.getMainLooper()
            )
        }
        scanning = true
        val title = getString(R.string.scan_to_earn_notification_title)
        val text = getString(R.string.scan_to_earn_notification_scan_has_started)
        // Channel id and importance 5 match the values handed to the SDK service below, so both
        // notifications share one channel.
        notificationManager.createChannel("ScanForPointsService", 5)
        startForeground(27882, notificationManager.buildNotification(title, text, true).build())
        heartbeatCount = 0
        // Duration minutes to milliseconds: 15 minutes gives 900,000 ms, shown first as "15:00".
        val durationMillis = scanSettings.duration.minutes * 60_000L
        // A new session replaces any earlier one; the accuracy data starts with the start time in
        // milliseconds as a string.
        scanSessionHelper.session = ScanSessionData(
            id = 0,
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            os = Build.VERSION.RELEASE,
            app = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(),
            accuracy = SessionAccuracyData(System.currentTimeMillis().toString(), null, null),
            stopMethod = null,
            heartbeatMode = scanSettings.mode.name,
            heartbeatInterval = scanSettings.heartbeatInterval.name,
            heartbeats = ArrayList(),
        )
        setScanState(ScanState.Scanning(formatDuration(durationMillis)))
        // The timer gets the service, a fresh Ref.IntRef and the duration; start() returns it, so
        // countdownTimer is set.
        countdownTimer = ScanCountdownTimer(this, Ref.IntRef(), durationMillis).start()
        // The SDK's service runs the measurements with the app's notification.
        pendingStopIntent = Intent(this, MccService::class.java).apply {
            putExtra("com.bralatro.mcc.api.NOTIFICATION_TITLE_EXTRA", title)
            putExtra("com.bralatro.mcc.api.NOTIFICATION_TEXT_EXTRA", text)
            putExtra("com.bralatro.mcc.api.NOTIFICATION_ICON_RESOURCE_EXTRA", R.drawable.ic_notification)
            putExtra("com.bralatro.mcc.api.NOTIFICATION_IMPORTANCE_EXTRA", 5)
            putExtra("com.bralatro.mcc.api.NOTIFICATION_CHANNEL_ID_EXTRA", "ScanForPointsService")
            putExtra("com.bralatro.mcc.api.NOTIFICATION_CHANNEL_NAME_EXTRA", title)
        }
        // Started as a foreground service, so the SDK must post its notification soon after
        // starting.
        pendingStopIntent?.let { ContextCompat.startForegroundService(this, it) }
    }

    /**
     * While scanning this stops the scan with SETTINGS_CHANGED and does not restart it; otherwise
     * it only clears stale state to Init.
     */
    fun updateScanSettings(scanSettings: ScanSettings2) {
        if (scanning) {
            stopScanning(true)
        } else {
            setScanState(ScanState.Init)
        }
        currentScanSettings = scanSettings
    }

    /**
     * Maps the flag to the analytics label and stop method: true gives settings_changed, false
     * gives button_press.
     */
    fun stopScanning(fromSettingsChange: Boolean) {
        if (fromSettingsChange) {
            Logger.debug("Settings Changed - Stopping Scanning Service")
            analytics.trackScanStopped("settings_changed")
            stopScanningService(StopScanMethod.SETTINGS_CHANGED)
        } else {
            Logger.debug("Stop Scanning Button Pressed")
            analytics.trackScanStopped("button_press")
            stopScanningService(StopScanMethod.BUTTON_PRESS)
        }
    }

    /**
     * When scanning, the full stop runs once, since scanning becomes false here; a later call,
     * such as from onDestroy, only dismisses the notification.
     */
    fun stopScanningService(stopMethod: StopScanMethod) {
        if (scanning) {
            scanSessionHelper.finishSession(stopMethod.getValue())
            // Read before launching, so the upload gets the session as finished here.
            val scanData = scanSessionHelper.scanningSessionData

            // The upload runs on the main scope after this method returns; success and failure are
            // only logged.
            scope.launch {
                val uploadResult =
                    storeAndUploadUseCase
                        .invoke(StoreAndUploadScanningSessionUseCase.Params(scanData))

                if (uploadResult.isSuccess) {
                    Logger.debug("Success trying to upload scanning sessions")
                }

                uploadResult.exceptionOrNull()?.let {
                    Logger.warn("Failed trying to upload scanning sessions", it)
                }
            }
            // Triggers the delayed reset to Init in setScanState.
            setScanState(ScanState.Stopped)
            scanning = false

            // Create and display notification
            val notificationManager = ScanNotifier(this)
            notificationManager
                .showNotification(
                    getString(R.string.scan_to_earn_notification_title),
                    getString(R.string.scan_to_earn_notification_scan_has_stopped),
                    true
                )

            // Stop Location Updates
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)

            // Cancel the countdown timer
            countdownTimer?.run {
                cancel()
                Logger.debug("Countdown Timer Cancelled")
                // Clearing it lets the next startScanning pass its guard.
                countdownTimer = null
            }

            // Flush pending Bralatro data, then stop the SDK's service and this one after a delay
            pendingStopIntent?.let { intent ->
                val immediateFlushDelay: Long = 5 * 1000
                // The flush starts at once; the intent is dispatched through DispatchRunnable2
                // 5,000 ms later on the main looper.
                flushData()
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable2(this, 23, intent), immediateFlushDelay)
                // Cleared so a later stop cannot post the delayed step again.
                pendingStopIntent = null
            }
        } else {
            // Dismiss Scanning notification
            notificationManager.dismissNotification()
        }
    }

    /**
     * Runs on the main looper because that looper was passed when requesting updates.
     */
    private inner class ScanLocationCallback : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            // Only the latest fix in a batch is used; a result without one is ignored.
            val location: Location? = result.lastLocation
            if (location != null) {
                // The mocked flag goes into the Coordinate, and performHeartbeat then skips the
                // SDK heartbeat for that location.
                val heartbeatLocation: HeartbeatLocation = if (MockLocationDetector.isMockLocation(location)) {
                    Logger.error("Mock location detected. ${location.latitude}, ${location.longitude}", MockLocationException())
                    HeartbeatLocation(
                        Coordinate(location.latitude, location.longitude, true)
                    )
                } else {
                    Logger.debug("Real location detected. ${location.latitude}, ${location.longitude}")
                    HeartbeatLocation(
                        Coordinate(location.latitude, location.longitude, false)
                    )
                }

                // Before the first fix lastLocation is null, so the first fix counts as a cell
                // change unless its cellAddress is null. Staying in one cell sends no further
                // SMART heartbeats.
                if (currentScanSettings.mode == ScanMode.SMART && lastLocation?.cellAddress != heartbeatLocation.cellAddress) {
                    Logger.debug("Performing Smart Heartbeat")
                    performHeartbeat(heartbeatLocation)
                }

                // Updated on every fix, in every mode, so switching to SMART compares against the
                // latest fix.
                lastLocation = heartbeatLocation
            }
        }
    }

    /**
     * Moving to Stopped also posts a reset to Init 10 seconds later. Setting any state cancels a
     * reset that is still pending.
     */
    fun setScanState(newState: ScanState) {
        // Cancels any pending reset first, so a scan started within 10 seconds of a stop is not
        // reset to Init.
        scanStateResetHandler.removeCallbacks(scanStateResetRunnable)
        if (newState == ScanState.Stopped) {
            // Reset scan state to init to remove stale state
            scanStateResetHandler.postDelayed(scanStateResetRunnable, 10 * 1000L)
        }
        _scanState.value = newState
    }

    /**
     * Asks the SDK to run its data flush work at once; called after each heartbeat and on stop.
     */
    private fun flushData() {
        Logger.debug("Performing Data Flush")
        OneTimeDataFlushingWork.runOnceNow(this)
    }

    /**
     * The count and list entry are updated on the calling thread before any SDK work; unlike
     * addHeartbeat this appends even when the cell is already listed.
     */
    fun performHeartbeat(location: HeartbeatLocation) {
        heartbeatCount++
        _heartbeats.value += HeartbeatEntry(
            location.cellAddress,
            System.currentTimeMillis().toString()
        )
        // The SDK call and the session record run on the Default dispatcher, off the main thread.
        scope.launch(Dispatchers.Default) {
            val heartbeatIds: List<String?> = if (location.coordinate.mocked == true) {
                Logger.debug("Mock location detected. Skipping SDK heartbeat.")
                emptyList()
            } else {
                // Each SDK result becomes its uid string or null; for example three results with
                // one failure give two strings and one null.
                Aptus.performHeartbeatAsync(this@ScanForPointsService, true).await()
                    .map { result ->
                        if (result.success && result.uid != null) {
                            // Return the result.uid string if available
                            result.uid.toString()
                        } else {
                            Logger.warn("Heartbeat failed - ${result.failureReason}")
                            // Return null if the heartbeat failed or uid is null
                            null
                        }
                    }
            }

            // Set before the upload, so the uploaded location carries the SDK uids.
            location.heartbeatIds = heartbeatIds
            // The upload is a separate coroutine on the main scope, so the list update runs on the
            // main thread while the session record below goes on without waiting.
            scope.launch {
                val uploadResult = uploadHeartbeatsUseCase
                    .invoke(UploadAndProcessHeartbeatsUseCase.Params(location))
                if (uploadResult.isSuccess) {
                    // Entries returned by the upload replace the listed entries that have the same
                    // cellAddress and are not uploaded yet, so an earlier credited entry of the cell
                    // stays. Entries with no match in the list are not added.
                    uploadResult.getOrNull()?.let { heartbeats ->
                        heartbeats.forEach { heartbeat ->
                            _heartbeats.value = _heartbeats.value.map {
                                if (it.cellAddress == heartbeat.cellAddress && !it.uploaded) heartbeat else it
                            }
                        }
                    }
                }
            }

            // The session heartbeat is recorded whether or not the upload succeeds.
            scanSessionHelper
                .addHeartbeatToScanSession(
                    Heartbeat(
                        heartbeatCount = heartbeatCount,
                        timestamp = System.currentTimeMillis().toString(),
                        batteryState = batteryState?.getValue()
                            ?: if (batteryManager.isCharging) BatteryState.CHARGING.getValue() else BatteryState.DISCHARGING.getValue(),
                        batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
                        screenOn = trackingEnabled,
                        connectionType = getNetworkType().getValue(),
                        latitude = location.coordinate.latitude,
                        longitude = location.coordinate.longitude,
                        mocked = location.coordinate.mocked == true,
                        bralatroUids = location.heartbeatIds.filterNotNull()
                    )
                )
            analytics.tracker.track("scan_heartbeat", mapOf("heartbeat_count" to heartbeatCount.toLong()))
            // Flushes after every heartbeat, mocked ones included.
            flushData()
        }
    }

    // Network type of the active connection, WIFI preferred over CELLULAR
    private fun getNetworkType(): NetworkType {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = if (activeNetwork != null) {
            connectivityManager.getNetworkCapabilities(activeNetwork)
        } else {
            null
        }
        // No active network or no capabilities gives UNKNOWN, as does a network with neither WIFI
        // nor CELLULAR transport.
        return when {
            networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> NetworkType.UNKNOWN
        }
    }
}
