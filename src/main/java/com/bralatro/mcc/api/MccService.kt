/*
 * Runs an Android service that keeps a per-SIM set of collectors in line with settings,
 * permissions and device memory, and can hold itself in the foreground behind an ongoing
 * notification. onCreate checks permissions, installs a process-wide uncaught exception handler,
 * registers three receivers, updates time offsets and schedules background work. onStartCommand
 * refreshes settings, runs the on-start heartbeat and data-test checks, stores notification
 * details taken from the start intent's extras and then calls reinitialise, the one place that
 * turns monitoring on per SIM or shuts all of it down. Ended alert and call events come back
 * through the listener callbacks and are added to the event queue, which is then saved. shutdown,
 * reached from onDestroy or a device shutdown broadcast, undoes the notification, collectors and
 * receivers, while the companion offers static entry points for the MSISDN and for stopping
 * everything.
 */
package com.bralatro.mcc.api

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.core.SimTelephony
import app.core.TimeOffsetManager
import io.mivezo.app.R

import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.http.DataFlushingThread
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.remotesettings.RemoteSettingsCheckThread
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.BralatroUncaughtExceptionHandler
import com.bralatro.mcc.api.types.AlertEvent
import com.bralatro.mcc.api.workers.TimeStampChecker
import com.bralatro.mcc.api.workers.WorkScheduler

/**
 * Bralatro Client Component.
 *
 *
 * This starts the primary service responsible for collecting the data
 * and sending it on.
 *
 */
@Keep
class MccService : Service(), AlertCollectorListener, CallCollectorListener {
    // Binder given to clients
    private val mBinder: IBinder = ServiceBinder()

    // Is service displayed in notification bar
    private var isServiceInForeground = false
    /**
     * Notification details are written only by setupServiceNotification and read by
     * showServiceNotification. Until a start intent with extras arrives, title, text and intent
     * stay null, so no notification can be posted and the service cannot enter the foreground.
     */
    private var mNotificationIntent: Intent? = null
    private var mNotificationTitle: String? = null
    private var mNotificationText: String? = null
    /**
     * Zero means no small icon is set on the builder; any other value is used as a drawable
     * resource id.
     */
    private var mNotificationIcon = 0
    /**
     * Passed as the importance of the notification channel created on Android O and later;
     * onStartCommand fills in IMPORTANCE_DEFAULT when the extra is absent.
     */
    private var mImportance = 0
    private var mChannelId: String? = null
    private var mChannelName: String? = null
    /**
     * Null unless the start extras carry a type bitmask; only when it is non-null, and only on API
     * level R or later, is the three-argument startForeground overload used.
     */
    private var foregroundServiceTypes: Int? = null

    /**
     * Carries no methods, so a bound client gets this object back but cannot call into the service
     * through it.
     */
    inner class ServiceBinder : Binder()

    /**
     * Holds one collector per SIM identifier. Entries are created lazily by
     * turnOnBackgroundMonitoring and are not cleared by shutdownAllBackgroundMonitoring, so a
     * collector detached there can be reused on the next turn-on.
     */
    private val dataCollectors: MutableMap<SimIdentifier, DataCollector> = mutableMapOf()

    /**
     * Each listener wraps the data collector stored under the same SIM key; it is created and
     * init() is called only once per key, and every path that drops it from the map calls shutdown
     * on it.
     */
    private val dataCollectorSystemListeners: MutableMap<SimIdentifier, DataCollectorSystemListener> = mutableMapOf()

    /**
     * An alert collector present here has this service set as its listener and is attached to the
     * same SIM's data collector, if one exists.
     */
    private val alertCollectors: MutableMap<SimIdentifier, AlertCollector> = mutableMapOf()

    /**
     * Same pattern as alertCollectors, but for call collectors, which report back through
     * callEventStarted and callEventEnded.
     */
    private val callCollectors: MutableMap<SimIdentifier, CallCollector> = mutableMapOf()

    /**
     * Every client receives the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        BralatroTools.log(TAG, "MccService received binding.")
        return mBinder
    }

    /**
     * The order matters here: settings are loaded before anything reads them, the permission check
     * can stop the service before any receiver is registered, and worker scheduling comes last.
     */
    override fun onCreate() {
        // Stored in the companion, so it is shared by every instance of the service in the
        // process.
        PACKAGE_NAME = applicationContext.packageName
        BralatroTools.log(TAG, "Starting v4.3.0 of Aptus")
        MccServiceSettings.updateSettings(this)

        // Add an uncaught exception handler
        try {
            // Only wraps the current default handler when it is not already of this handler type,
            // so running onCreate again does not stack handler inside handler. The previous
            // default handler is passed in to be kept by the new one, and any failure here is
            // swallowed so it cannot block startup.
            if (Thread
                    .getDefaultUncaughtExceptionHandler() !is BralatroUncaughtExceptionHandler
            ) {
                Thread.setDefaultUncaughtExceptionHandler(
                    BralatroUncaughtExceptionHandler(
                        Thread
                            .getDefaultUncaughtExceptionHandler(),
                        "aptus",
                        "MCC_UncaughtExceptions.log",
                        applicationContext
                    )
                )
            }
        } catch (e: Exception) { /*Keep*/
        }
        BralatroTools.log(
            TAG, "MccService 4.3.0 (2022041) started ..."
        )
        BralatroTools.log(
            TAG, "Operator: " + MccServiceSettings.operatorName + " (" +
                MccServiceSettings.appOperator + ")"
        )
        BralatroTools.log(TAG, "Device: " + BralatroTools.getDeviceInfo())
        BralatroTools.log(
            TAG,
            "Memory: total=" + Runtime.getRuntime().totalMemory() +
                " free=" + Runtime.getRuntime().freeMemory() +
                " max=" + Runtime.getRuntime().maxMemory()
        )

        //Check for permissions
        if (!hasRequiredPermissions(this)) {
            // Both checked permissions are needed for network access; without them the service
            // stops itself at once and registers no receivers.
            BralatroTools.logError(
                TAG, "Unable to start MccService, insufficient permissions!"
            )
            stopSelf()
            return
        }
        // Unregistering first means a second onCreate in the same process cannot leave the
        // reinitialise receiver registered twice; the exception thrown when it was never
        // registered is ignored.
        try {
            LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mReinitialiseServiceBroadcastReceiver)
        } catch (e: Exception) {
            // ignore this exception
        }
        // Lets any component in the app trigger reinitialise by sending
        // REINITIALISE_SERVICE_ACTION through the local broadcast manager.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mReinitialiseServiceBroadcastReceiver,
            IntentFilter(REINITIALISE_SERVICE_ACTION)
        )
        // Registered on the service context instead of the local broadcast manager, because
        // ACTION_SHUTDOWN is a system broadcast; shutdown unregisters it the same way.
        this.registerReceiver(
            mShutdownBroadcastReceiver,
            IntentFilter(Intent.ACTION_SHUTDOWN)
        )
        // A remote settings update also leads to reinitialise, so collectors follow the new
        // settings without a restart.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                mRemoteSettingsUpdatedBroadcastReceiver,
                IntentFilter("com.bralatro.mcc.api.REMOTE_SETTINGS_UPDATED_ACTION")
            )
        } catch (e: Exception) { /*Keep*/
        }
        // The first argument is 1 when syncing is allowed while roaming, when the user is not
        // roaming on the data SIM, or when Wi-Fi is connected. For example, a user roaming on
        // mobile data with roaming sync disabled and no Wi-Fi gets 0.
        if ((MccServiceSettings.isTimeSyncingAllowedWhileRoaming()
                || !MccServiceSettings.isUserRoamingOnDataSim(this)
                || BralatroNetworkTools.isWifiConnected(this))) {
            TimeOffsetManager.getInstance().updateOffsets(this, 1)
        } else {
            TimeOffsetManager.getInstance().updateOffsets(this, 0)
        }
        // Runs on every onCreate that passes the permission check; see startWorkers for the
        // one-time cancellation it may do first.
        startWorkers()

    }

    /**
     * Cleans up before the framework finishes destroying the service, so the receivers and
     * collectors do not outlive it.
     */
    override fun onDestroy() {
        shutdown()
        super.onDestroy()
    }

    /**
     * Return value: START_STICKY when fine location is granted, so the system recreates the
     * service after killing it. Without that permission the notification is removed and
     * START_NOT_STICKY is returned.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        BralatroTools.log(TAG, "onStartCommand startId=$startId flags=$flags")
        try {
            // Settings are reloaded on every start command, so both checks below and reinitialise
            // read current values.
            MccServiceSettings.updateSettings(this)

            // Both checks run on every start command, even one without extras, and each returns
            // early when fine location is not granted.
            checkIfHeartbeatShouldHappen()
            checkIfDataTestShouldHappen()

            // Notification setup and reinitialise happen only when the starting intent carries
            // extras. A sticky restart delivers a null intent and so skips this block.
            if (intent?.extras != null) {
                val bundle = intent.extras

                // Missing optional keys get defaults. For example, extras holding only title,
                // text, intent and icon produce IMPORTANCE_DEFAULT, a fixed channel id and name,
                // and a null type mask. bundle.getInt returns 0 when the icon key is missing,
                // which leaves the small icon unset.
                setupServiceNotification(
                    bundle!![EXTRA_NOTIFICATION_INTENT] as Intent?,
                    bundle.getString(EXTRA_NOTIFICATION_TITLE),
                    bundle.getString(EXTRA_NOTIFICATION_TEXT),
                    bundle.getInt(EXTRA_NOTIFICATION_ICON_RESOURCE),
                    if (bundle.containsKey(EXTRA_NOTIFICATION_IMPORTANCE)) {
                        bundle.getInt(EXTRA_NOTIFICATION_IMPORTANCE)
                    } else {
                        NotificationManager.IMPORTANCE_DEFAULT
                    },
                    if (bundle.containsKey(EXTRA_NOTIFICATION_CHANNEL_ID)) {
                        bundle.getString(EXTRA_NOTIFICATION_CHANNEL_ID)
                    } else {
                        "aptus"
                    },
                    if (bundle.containsKey(EXTRA_NOTIFICATION_CHANNEL_NAME)) {
                        bundle.getString(EXTRA_NOTIFICATION_CHANNEL_NAME)
                    } else {
                        "COLLECTION"
                    },
                    if (bundle.containsKey(EXTRA_NOTIFICATION_FOREGROUND_SERVICE_TYPES)) {
                        // Null, instead of 0, when the key is absent, so showServiceNotification
                        // can tell "not given" apart from an empty mask.
                        bundle.getInt(EXTRA_NOTIFICATION_FOREGROUND_SERVICE_TYPES)
                    } else {
                        null
                    }
                )

                // refreshServiceNotification will also make sure that service in foreground
                // is displayed even when the notification has been removed
                refreshServiceNotification(false)
                BralatroTools.log(
                    TAG,
                    "onStartCommand intent.getExtras()=" + intent.extras
                )
                // Runs after the notification details are stored, because reinitialise first tries
                // to show the notification from them.
                reinitialise()
            }
        } catch (e: InvalidAptusServiceTagException) {
            // This exception type is rethrown so it reaches the caller; every other exception is
            // only logged, and the location check below still runs.
            throw e
        } catch (e: Exception) {
            BralatroTools.logException(TAG, e)
        }

        // Without location permission the service is stopped
        // to remove the notification from the status bar
        if (!hasRequiredLocationPermissions(this)) {
            BralatroTools.logWarning(
                TAG,
                "Location permission has not been granted, shutting down the service / removing notification."
            )
            try {
                // On Android O and later only the foreground state and its notification are
                // dropped and the service keeps running; on older versions the service stops
                // itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    stopSelf()
                }
            } catch (e: Exception) {
                BralatroTools.logException(TAG, e)
            }
            isServiceInForeground = false
        } else {
            // Sticky only when fine location is granted, so the system brings the service back
            // after killing it.
            return START_STICKY
        }
        return START_NOT_STICKY
    }

    /**
     * Exposes the running service object itself.
     */
    val instance: MccService
        get() = this
    /**
     * Fires on the local remote-settings-updated action registered in onCreate and re-applies
     * collector state.
     */
    private val mRemoteSettingsUpdatedBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                reinitialise()
            }
        }

    private val mReinitialiseServiceBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BralatroTools.logInfo(
                    TAG,
                    "Received the Intent to reinitialize the service"
                )
                reinitialise()
            }
        }

    /**
     * Receives the system shutdown broadcast and runs the same cleanup as onDestroy.
     */
    private val mShutdownBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BralatroTools.logInfo(TAG, "onReceive: " + intent.action)
                shutdown()
            }
        }

    /**
     * Check whether data test should happen during service's onStart() method.
     * This should happen regardless of whether any background monitoring
     * is enabled in the settings
     */
    private fun checkIfDataTestShouldHappen() {
        // Don't do anything without the fine location permission
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Each SIM is checked with its own MCC-MNC string as the settings key, so the on-start
        // test can be turned on for one operator and off for another.
        for (simTelephony in SimTelephony.getAllInstances(this)) {
            val subscriberMsisdn =
                BralatroTools.getSimMccMnc(this, simTelephony.simIdentifier).toString()

            // Check if the data test should run on start for this operator
            if (MccServiceSettings.getPerformTestOnStart(this, subscriberMsisdn)) {
                // Don't run it if no location provider is enabled
                if (!BralatroTools.isAnyLocationProviderEnabled(this)) {
                    BralatroTools.log(
                        TAG,
                        "Skipping an on-start data test execution, no location provider is enabled"
                    )
                    // Returns from the whole method instead of moving on to the next SIM, so no
                    // SIM after this one is checked in this call.
                    return
                }
                try {
                    //Execute DataTest after a delay
                    val handlerThread = HandlerThread("HandlerThread")
                    // A new handler thread is started each time a test is scheduled, and nothing
                    // here quits it afterwards.
                    handlerThread.start()
                    val handler = Handler(handlerThread.looper)
                    // The script processor starts 5000 ms later on the handler thread, off the
                    // main thread. Any exception thrown while setting this up is swallowed, and
                    // the test simply does not run.
                    handler.postDelayed(
                        {
                            ScriptProcessorManager(this, true)
                                .start(true, null)
                        },
                        5000
                    )
                } catch (e: Exception) {
                    // Do nothing, execution just won't happen
                }
            }
        }
    }

    /**
     * Check whether heartbeat should happen if enough time has passed since
     * the last heartbeat event
     */
    private fun checkIfHeartbeatShouldHappen() {
        // Don't do anything without the fine location permission
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Heartbeat checks are done per SIM, each with its own interval and enable flag keyed by
        // that SIM's MCC-MNC.
        for (simTelephony in SimTelephony.getAllInstances(this)) {
            val simMccMnc = BralatroTools.getSimMccMnc(this, simTelephony.simIdentifier).toString()

            // Check which operator we have and if we need to check if the heartbeat
            // event should happen or not
            val isHeartbeatSchedulerEnabled =
                MccServiceSettings.getHeartbeatSchedulerEnabled(this, simMccMnc)
            if (isHeartbeatSchedulerEnabled) {
                // Time is tracked under the "heartbeat" key separately for each MCC-MNC, and the
                // interval comes from settings for that operator.
                if (TimeStampChecker().hasEnoughTimePassed(
                    this,
                    "heartbeat",
                    MccServiceSettings.getHeartbeatInterval(this, simMccMnc),
                    simMccMnc
                )) {
                    // Heartbeat work is scheduled once for each SIM whose interval has passed, so
                    // two due SIMs schedule it twice.
                    WorkScheduler(this)
                        .scheduleHeartbeatWork(true, true)
                }
            }
        }
    }

    /**
     * Cancels the status notification and takes the service out of the foreground
     */
    private fun hideServiceNotification() {
        // The flag keeps cancel and stopForeground from running when the service is not in the
        // foreground, so calling this twice is harmless.
        if (isServiceInForeground) {
            // Canceling the status notification
            val remoteManager = NotificationManagerCompat.from(this)
            remoteManager.cancel(
                null,
                SERVICE_NOTIFICATION_ID
            )
            // The deprecated boolean overload is used; true removes the foreground notification
            // along with the foreground state.
            @Suppress("DEPRECATION")
            stopForeground(true)
            isServiceInForeground = false
        }
    }

    /**
     * Returns if any collector is enabled in the settings
     * @return true if any collector is enabled for any SIM
     */
    private fun isAnyBackgroundMonitoringEnabled(): Boolean {
        // Returns at the first SIM with any collector enabled; with no SIMs reported, the result
        // is false.
        for (simTelephony in SimTelephony.getAllInstances(this)) {
            val simMccMnc = BralatroTools.getSimMccMnc(this, simTelephony.simIdentifier).toString()

            if (isAnyBackgroundMonitoringEnabled(simMccMnc)) {
                return true
            }
        }
        return false
    }

    /**
     * Determines if this device is classified as low RAM and therefore
     * background monitoring should stay off
     * @return  flag whether the device is low RAM
     */
    private val isLowRamDevice: Boolean
        get() {
            try {
                // The first SIM whose threshold is at or above the total device memory makes the
                // result true. For example, 2 GB of total memory against thresholds of 1 GB and 3
                // GB gives true on the second SIM.
                for (simTelephony in SimTelephony.getAllInstances(this)) {
                    val simMccMnc =
                        BralatroTools.getSimMccMnc(this, simTelephony.simIdentifier).toString()
                    // Total memory is the same for every SIM; only the threshold changes, because
                    // it is read per operator.
                    val activityManager =
                        getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    val mi = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(mi)
                    val isLowRam =
                        mi.totalMem <= MccServiceSettings.getLowRamDeviceThreshold(
                            this,
                            simMccMnc
                        )
                    BralatroTools.log(
                        TAG,
                        "MCCMNC" + simMccMnc + " isLowRamDevice (<= " + MccServiceSettings.getLowRamDeviceThreshold(
                            this,
                            simMccMnc
                        ) + "): " + isLowRam
                    )
                    // Any exception in the loop falls through to false, so a failure here never
                    // blocks background monitoring.
                    if (isLowRam) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            // If all subscriptions come back non-low-ram, return false
            return false
        }

    /**
     * Inform the system that the service needs to run continuously
     * but if told to be terminated it should restart afterwards;
     * a status notification is posted
     */
    private fun showServiceNotification() {
        // Does nothing while already in the foreground, and does nothing when title, text or
        // intent is still missing. In that case the flag stays false, so a later call can try
        // again.
        if (!isServiceInForeground) {
            try {
                // Only show the notification once its details have been provided
                if ((mNotificationTitle != null) && (mNotificationText != null)
                    && (mNotificationIntent != null)
                ) {

                    // Make the notification channel for >= Android O devices
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Make the notification channel with custom ID and name
                        val notificationChannel = NotificationChannel(
                            mChannelId, mChannelName, mImportance
                        )

                        // Set the notification channel LED color
                        notificationChannel.lightColor = Color.BLUE
                        // Secret visibility hides the notification on a secure lock screen; no
                        // badge is shown for this channel.
                        notificationChannel.lockscreenVisibility =
                            Notification.VISIBILITY_SECRET
                        notificationChannel.setShowBadge(false)
                        (getSystemService(NOTIFICATION_SERVICE) as
                            NotificationManager)
                            .createNotificationChannel(notificationChannel)
                    }

                    // Attach the channel ID to the NotificationBuilder
                    val notificationBuilder = NotificationCompat.Builder(
                        this, mChannelId!!
                    )
                    notificationBuilder.setContentTitle(mNotificationTitle)
                    notificationBuilder.setContentText(mNotificationText)

                    // Set the notification flag as ongoing
                    notificationBuilder.setOngoing(true)
                    notificationBuilder.setAutoCancel(false)
                    notificationBuilder.setTicker(mNotificationText)
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                    bigTextStyle.bigText(mNotificationText)
                    notificationBuilder.setStyle(bigTextStyle)
                    // The timestamp uses the offset-corrected clock that onCreate updates through
                    // the time offset manager.
                    notificationBuilder.setWhen(TimeOffsetManager.getCorrectedTimeMillis())
                    if (mNotificationIcon != 0) {
                        notificationBuilder.setSmallIcon(mNotificationIcon)
                    }
                    // FLAG_IMMUTABLE is added above API level R, because Android 12 and later
                    // require every PendingIntent to state whether it is mutable. Tapping the
                    // notification opens the supplied activity intent.
                    val pendingIntent: PendingIntent =
                        mNotificationIntent?.let { mNotificationIntent ->
                            PendingIntent.getActivity(
                                this,
                                0, mNotificationIntent,
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        } ?: run {
                            PendingIntent.getActivity(
                                this,
                                0,
                                Intent(),
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_IMMUTABLE else 0
                            )
                        }

                    notificationBuilder.setContentIntent(pendingIntent)
                    val aptusNotification = notificationBuilder.build()
                    // Copied into a local val so the null check and the call below see the same
                    // value.
                    val foregroundServiceTypes = this.foregroundServiceTypes
                    // The typed overload is used only on API level R or later with a mask given;
                    // otherwise the two-argument form runs. Both post the notification under the
                    // same fixed id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && foregroundServiceTypes != null) {
                        startForeground(27882, aptusNotification, foregroundServiceTypes)
                    } else {
                        startForeground(
                            27882,
                            aptusNotification
                        )
                    }
                    isServiceInForeground = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If anything fails, for example mChannelId being null when the builder is made,
                // the service is marked as not in the foreground and the error is printed instead
                // of rethrown.
                isServiceInForeground = false
            }
        }
    }

    /**
     * Enables free background monitoring,
     * i.e. the modules that don't need to be run in the foreground,
     * so only when the logger is in use.
     */
    private fun turnOnBackgroundMonitoring() {

        // Every SIM is brought to the state its own settings ask for, so one call can turn
        // collectors on for one SIM and off for another.
        for (simTelephony in SimTelephony.getAllInstances(this)) {
            val simMccMnc = BralatroTools.getSimMccMnc(this, simTelephony.simIdentifier).toString()
            // True when at least one of alerts, calls, Wi-Fi events or cell changes is enabled for
            // this SIM's MCC-MNC.
            var shouldTurnOnBackgroundMonitoring = false
            if (isAnyBackgroundMonitoringEnabled(simMccMnc)) {
                shouldTurnOnBackgroundMonitoring = true
            }

            val simId = simTelephony.simIdentifier

            // Data collector module
            if (shouldTurnOnBackgroundMonitoring) {
                // The data collector is created before the alert and call collectors, so they can
                // be attached to it further down.
                if (dataCollectors[simId] == null) {
                    dataCollectors[simId] = DataCollector(this, simId)
                }
                var dataCollectorSystemListener =
                    dataCollectorSystemListeners[simId]
                if (dataCollectorSystemListener == null) {
                    dataCollectorSystemListener = DataCollectorSystemListener(
                        this,
                        dataCollectors[simId]!!, simId
                    )
                    // init() runs only when the listener is first created, but
                    // reinitialisePhoneStateListeners runs on every pass, so the phone state
                    // listeners follow the current settings.
                    dataCollectorSystemListener.init()
                    dataCollectorSystemListeners[simId] =
                        dataCollectorSystemListener
                }
                dataCollectorSystemListener.reinitialisePhoneStateListeners()

            } else {
                // The data collector is dropped without any shutdown call, while its system
                // listener gets shutdown.
                dataCollectors.remove(simId)
                dataCollectorSystemListeners.remove(simId)?.shutdown()
            }

            // Alert collector module
            if (MccServiceSettings.getCollectAutoAlerts(
                    this,
                    simMccMnc
                ) && AlertCollector.hasRequiredPermissions(this)
            ) {
                // The alert collector needs both its setting and its own permission check. It is
                // created only when none exists for this SIM, so repeated reinitialise calls do
                // not replace a running one.
                if (alertCollectors[simId] == null) {
                    BralatroTools
                        .log(TAG, "Turning ON alert collector")
                    val alertCollector =
                        AlertCollector(this, simId)
                    alertCollector.setListener(this)
                    // The data collector is taken from the map filled above; when this SIM has
                    // none, no data collector gets the alert collector attached.
                    val dataCollector = dataCollectors[simId]
                    dataCollector?.setAlertCollector(alertCollector)
                    alertCollectors[simId] = alertCollector
                }
            } else {
                // On turn-off the data collector is detached from the alert collector before that
                // collector is shut down.
                if (alertCollectors[simId] != null) {
                    BralatroTools.log(TAG, "Turning OFF alert collector")
                    val dataCollector = dataCollectors[simId]
                    dataCollector?.setAlertCollector(null)
                    val alertCollector =
                        alertCollectors.remove(simId)
                    alertCollector?.shutdown()
                }
            }

            // Call Collector
            if ((MccServiceSettings.getCollectCallEvents(
                    this,
                    simMccMnc
                )
                        && CallCollector.hasRequiredPermissions(this))
                && !(simTelephony.dataSimOnly && simTelephony.subId != SimTelephony.voiceAccessSim)
            ) {
                // Besides its setting and permissions, a SIM that is data-only and is not the
                // voice-access SIM gets no call collector. For example, with subId 1 data-only and
                // voiceAccessSim equal to 2, SIM 1 is skipped.
                if (callCollectors[simTelephony.simIdentifier] == null) {
                    BralatroTools
                        .log(TAG, "Turning ON call collector")
                    val callCollector = CallCollector(this, simId)
                    callCollector.setListener(this)
                    val dataCollector = dataCollectors[simTelephony.simIdentifier]
                    dataCollector?.setCallCollector(callCollector)
                    callCollectors[simTelephony.simIdentifier] = callCollector
                }
            } else {
                // The call collector is detached from the data collector and removed from the map;
                // no shutdown method is called on it here.
                if (callCollectors[simTelephony.simIdentifier] != null) {
                    BralatroTools.log(TAG, "Turning OFF call collector")
                    val dataCollector = dataCollectors[simTelephony.simIdentifier]
                    dataCollector?.setCallCollector(null)
                    val alertCollector =
                        callCollectors.remove(simTelephony.simIdentifier)
                }
            }
        }
    }

    /**
     * Shut down all background monitoring including the value collection
     * / data test / heartbeat scheduler
     */
    private fun shutdownAllBackgroundMonitoring() {

        // Data collector module
        for (entry in dataCollectorSystemListeners.entries) {
            // Listeners are shut down and the map is cleared; the data collectors themselves stay
            // in dataCollectors.
            val dataCollectorSystemListener = entry.value
            dataCollectorSystemListener?.shutdown()
        }
        dataCollectorSystemListeners.clear()
        // Alert collector module
        for (entry in alertCollectors.entries) {
            val simId = entry.key
            val alertCollector = entry.value
            alertCollector?.shutdown()
            BralatroTools.log(
                TAG,
                "Disabled/Sleeping/Not registered, turning OFF alert collector for $simId"
            )
            // Detaching keeps the data collector, which is kept, from holding on to an alert
            // collector that has just been shut down.
            val dataCollector = dataCollectors[simId]
            dataCollector?.setAlertCollector(null)
        }
        alertCollectors.clear()

        // Call collector
        for (entry in callCollectors.entries) {
            val simId = entry.key
            BralatroTools.log(
                TAG,
                    "Disabled/Sleeping/Not registered, turning OFF call collector for $simId"
            )
            // Call collectors are detached and dropped from the map without a shutdown call.
            val dataCollector = dataCollectors[simId]
            dataCollector?.setCallCollector(null)
        }
        callCollectors.clear()
    }

    /**
     * Cancels all scheduled work once if the stored workers version is older than 1,
     * stores the new version and then schedules all work.
     */
    private fun startWorkers() {
        // The stored workers version lives in a private shared preferences file under a key read
        // from string resources.
        val sharedPreferences = getSharedPreferences(
            "com.bralatro.mcc.sdk.SHARED_PREFERNCES",
            MODE_PRIVATE
        )
        val currentWorkersVersion = this.getString(
            R.string.SHARED_PREF_KEY_WORKERS_VERSION
        )
        // A missing key reads as 0. On first start, 0 < 1, so all work is cancelled and 1 is
        // stored; from then on only scheduleAllWork runs.
        if (sharedPreferences.getInt(
                currentWorkersVersion,
                0
            ) < 1
        ) {

            // Cancel all work first
            WorkScheduler.cancelAllWork(this)

            // Now update version
            val storedVersion =
                sharedPreferences.edit()
            // apply() writes asynchronously; the scheduling below does not depend on it having
            // finished.
            storedVersion.putInt(currentWorkersVersion, 1)
            storedVersion.apply()
        }

        // Schedule all the workers
        WorkScheduler(this).scheduleAllWork()
    }

    /**
     * Shared by alert and call events, since callEventEnded forwards here. No event is queued
     * while airplane mode is on.
     */
    override fun alertEventEnded(
        alertEvent: AlertEvent?,
        dataId: Int,
        reportToNativeAnalytics: Boolean
    ) {
        BralatroTools.log(TAG, "alertEventEnded: " + alertEvent?.typeString)
        // Don't send alert event if Airplane Mode is enabled
        if (BralatroTools.inAirplaneMode(this)) {
            // The log line reads "alert start" even though this handler is for an ended event.
            BralatroTools
                .log(TAG, "Airplane mode active, ignoring alert start")
            return
        }

        // Enqueue the alert event
        if (alertEvent?.isValidToEnqueue == true) {
            // Every valid event is queued under SimIdentifier.PRIMARY, whichever SIM's collector
            // produced it, and the queue is saved right after each add.
            val eventQueue = EventQueue.getInstance(this)
            eventQueue.add(this, alertEvent, SimIdentifier.PRIMARY)
            eventQueue.saveQueue(this)
        }
    }

    /**
     * Only logs; nothing is queued until the event ends.
     */
    override fun alertEventStarted(alertEvent: AlertEvent?, dataId: Int) {
        BralatroTools.log(TAG, "alertEventStarted: " + alertEvent?.typeString)
    }

    /**
     * Call events go through the alert path, so they are filtered and queued the same way.
     */
    override fun callEventEnded(event: AlertEvent, dataId: Int) {
        alertEventEnded(
            event,
            dataId,
            false
        )
    }

    override fun callEventStarted(event: AlertEvent, dataId: Int) {
        alertEventStarted(event, dataId)
    }

    /**
     * Kotlin binds && tighter than ||, so each setting pairs only with its own permission check.
     * Wi-Fi events and cell changes need only their settings.
     */
    private fun isAnyBackgroundMonitoringEnabled(simMccMnc: String): Boolean {
        return (MccServiceSettings.getCollectAutoAlerts(
            this,
                simMccMnc
            ) && AlertCollector.hasRequiredPermissions(this) ||
                MccServiceSettings.getCollectCallEvents(
                    this, simMccMnc) && CallCollector.hasRequiredPermissions(this) ||
                MccServiceSettings.getCollectWifiEvents(this, simMccMnc) ||
                // Cell change events are enabled for MNO
                MccServiceSettings.getCollectCellChanges(this, simMccMnc))
    }

    /**
     * Fine location is the permission that decides whether background monitoring and sticky
     * restart are allowed.
     */
    private fun hasRequiredLocationPermissions(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checked once in onCreate; if it fails, the service stops before registering receivers or
     * scheduling work.
     */
    private fun hasRequiredPermissions(context: Context): Boolean {
        return (
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.ACCESS_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.INTERNET
            ) == PackageManager.PERMISSION_GRANTED
            )
    }

    /**
     * Shows the service notification, hiding it first when a refresh is forced;
     * it also makes sure the notification is visible again after it has been removed
     * @param forceRefresh whether the notification is hidden before it is shown again
     */
    private fun refreshServiceNotification(forceRefresh: Boolean) {
        // With forceRefresh false, nothing is shown while the service is already in the
        // foreground, since showServiceNotification returns at once in that case.
        if (forceRefresh) {
            hideServiceNotification()
        }
        showServiceNotification()
    }

    /**
     * Call this method to start up / shut down all the modules / processes
     * that are registered in the settings and are available internally,
     * based on the ram / permission restrictions
     */
    private fun reinitialise() {
        // The notification is tried before the monitoring decision, so the service can be in the
        // foreground before any collector starts.
        refreshServiceNotification(false)
        val hasRequiredLocationPermissions = hasRequiredLocationPermissions(this)
        if (!hasRequiredLocationPermissions) {
            BralatroTools.logWarning(
                TAG,
                "Location permission have not been granted, background monitoring disabled"
            )
        }
        // Any one of low RAM, missing fine location, or nothing enabled on any SIM shuts
        // everything down. Otherwise each SIM is set up on its own. isLowRamDevice is checked
        // first, so memory info is read on every call.
        if (isLowRamDevice || !hasRequiredLocationPermissions || !isAnyBackgroundMonitoringEnabled()) {
            BralatroTools.log(
                TAG,
                "Shutting down Background Monitoring if not shut already"
            )
            shutdownAllBackgroundMonitoring()
        } else {
            BralatroTools.log(
                TAG,
                "Enabling Background Monitoring if not enabled already"
            )
            turnOnBackgroundMonitoring()
        }
    }

    /**
     * Only stores the values; nothing is posted until showServiceNotification runs.
     */
    private fun setupServiceNotification(
        notificationIntent: Intent?,
        notificationTitle: String?,
        notificationText: String?,
        notificationIcon: Int,
        importance: Int,
        channelId: String?,
        channelName: String?,
        foregroundServiceTypes: Int?
    ) {
        mNotificationIntent = notificationIntent
        mNotificationTitle = notificationTitle
        mNotificationText = notificationText
        mNotificationIcon = notificationIcon
        mImportance = importance
        mChannelId = channelId
        mChannelName = channelName
        this.foregroundServiceTypes = foregroundServiceTypes
    }

    /**
     * Executes all the required logic before the system destroys the service
     */
    private fun shutdown() {
        // Runs before the try so the notification is removed even if a later cleanup step throws.
        hideServiceNotification()
        try {
            hideServiceNotification()
            // Collectors are stopped before the receivers go away.
            shutdownAllBackgroundMonitoring()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mReinitialiseServiceBroadcastReceiver
            )
            // If onCreate returned early because permissions were missing, these receivers were
            // never registered. The resulting exception is caught below and logged.
            this.unregisterReceiver(mShutdownBroadcastReceiver)
            // Both sending timestamps are reset, so the flushing and remote-settings threads treat
            // the next run as having no previous send.
            DataFlushingThread.resetLastSendingTimestamp(this)
            RemoteSettingsCheckThread.companion.resetLastSendingTimestamp(this)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mRemoteSettingsUpdatedBroadcastReceiver
            )
        } catch (e: Exception) {
            BralatroTools.logException(TAG, e)
        }
    }

    companion object {
        // Name of this class for logging and debugging
        private const val TAG = "MccService"

        // Unique Identification Number for the Notification.
        // We use it later while canceling.
        const val SERVICE_NOTIFICATION_ID = 1234

        // Key string for actions
        const val REINITIALISE_SERVICE_ACTION = "com.bralatro.mcc.api.REINITIALISE_SERVICE_ACTION"
        /**
         * Defined but not read by onStartCommand, which takes importance from
         * EXTRA_NOTIFICATION_IMPORTANCE.
         */
        private const val EXTRA_NOTIFICATION_PRIORITY =
            "com.bralatro.mcc.api.NOTIFICATION_PRIORITY_EXTRA"
        const val EXTRA_NOTIFICATION_IMPORTANCE =
            "com.bralatro.mcc.api.NOTIFICATION_IMPORTANCE_EXTRA"
        const val EXTRA_NOTIFICATION_INTENT = "com.bralatro.mcc.api.NOTIFICATION_INTENT_EXTRA"
        const val EXTRA_NOTIFICATION_TITLE = "com.bralatro.mcc.api.NOTIFICATION_TITLE_EXTRA"
        const val EXTRA_NOTIFICATION_TEXT = "com.bralatro.mcc.api.NOTIFICATION_TEXT_EXTRA"
        const val EXTRA_NOTIFICATION_ICON_RESOURCE =
            "com.bralatro.mcc.api.NOTIFICATION_ICON_RESOURCE_EXTRA"
        const val EXTRA_NOTIFICATION_CHANNEL_ID =
            "com.bralatro.mcc.api.NOTIFICATION_CHANNEL_ID_EXTRA"
        const val EXTRA_NOTIFICATION_CHANNEL_NAME =
            "com.bralatro.mcc.api.NOTIFICATION_CHANNEL_NAME_EXTRA"
        const val EXTRA_NOTIFICATION_FOREGROUND_SERVICE_TYPES = "com.bralatro.mcc.api.FOREGROUND_SERVICE_TYPES_EXTRA"

        private var PACKAGE_NAME = ""

        init {
            PACKAGE_NAME = ""
        }

        /*
     * ********************************* SETTERS  ***********************************
     */
        /**
         * Set the MSISDN (phone number) associated with the device.
         *
         * @param context
         * @param msisdn  the phone number; ignored when null or empty
         */
        @Keep
        @JvmStatic
        fun setMsisdn(context: Context, msisdn: String?) {
            // Null or empty input leaves the stored MSISDN unchanged; use removeMsisdn to clear
            // it.
            if (msisdn == null || msisdn.isEmpty()) {
                return
            }
            MccServiceSettings.setMsisdn(context, msisdn)
        }

        @Keep
        fun setRegistrationMsisdn(context: Context, msisdn: String?) {
            if (msisdn == null || msisdn.isEmpty()) {
                return
            }
            MccServiceSettings.setMsisdn(context, msisdn)
        }

        /**
         * Remove any MSISDN (phone number) associated with the device.
         *
         * @param context
         */
        @Keep
        @JvmStatic
        fun removeMsisdn(context: Context) {
            // Clears the stored MSISDN by passing null.
            MccServiceSettings.setMsisdn(context, null)
        }

        /**
         * Tells the library to stop processing and saving any
         * measurements and events
         *
         * @param context
         */
        @Keep
        @JvmStatic
        fun stopAptus(context: Context) {
            // Cancel all scheduled work
            WorkScheduler.cancelAllWork(context)

            // Stop the service
            val intent = Intent(context, MccService::class.java)
            // Scheduled work is cancelled first, then the service is stopped. If no client is
            // still bound, this leads to onDestroy and so to shutdown.
            context.stopService(intent)
        }
    }
}
