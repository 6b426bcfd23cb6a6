/*
 * Tracks four kinds of network alert for one SIM (no service, emergency-only service, roaming and
 * no mobile data) by turning state-change callbacks into AlertEvent objects and reporting their
 * start and end to an AlertCollectorListener. networkConnectionStateChanged and
 * serviceStateChanged post their work to one background HandlerThread, which opens an alert when a
 * bad state appears and closes it when the state clears. A closed alert that lasted longer than
 * the configured minimum duration is added to mAlertDelayQueue as a new AlertEvent, and
 * scheduleEnqueueDelayedAlerts posts a delayed runnable on the main looper while holding a wake
 * lock. enqueueDelayedAlerts, on the worker thread, rechecks each queued alert against a fresh
 * snapshot once it has been over for ALERT_END_DELAY and then reports its end. shutdown ends and
 * reports whatever alerts are still open, releases the wake lock and cancels the pending delayed
 * runnable.
 */
package com.bralatro.mcc.api

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.AlertEvent
import com.bralatro.mcc.api.types.DataSnapshotProvider
import app.core.DispatchRunnable
import androidx.core.content.PermissionChecker
import app.core.TimeOffsetManager

/**
 * Watches a single SIM, given by simIdentifier, and uses mService as the Context for system
 * services, permission checks, settings and snapshots. It keeps at most one open alert of each
 * kind at a time.
 */
class AlertCollector(mService: MccService, simIdentifier: SimIdentifier) {

    private val mccService: MccService = mService
    private val simIdentifier: SimIdentifier = simIdentifier
    /**
     * The four open alerts. Each is null while its condition is absent and set when the alert
     * starts. A non-null value stops a second alert of the same kind from starting, and the field
     * is cleared when the alert ends or is dropped.
     */
    private var noServiceAlert: AlertEvent? = null
    private var emergencyOnlyAlert: AlertEvent? = null
    private var roamingAlert: AlertEvent? = null
    private var noDataAlert: AlertEvent? = null
    /**
     * Ended alerts waiting to be reported. Only worker-thread tasks add, remove or clear entries,
     * so they are touched one at a time in the order the tasks were posted.
     */
    private val mAlertDelayQueue = ArrayList<AlertEvent>()
    private var listener: AlertCollectorListener? = null
    /**
     * When true, the delayed runnable is posted with no delay and every queued event is handled
     * regardless of age. It is only set true, briefly, while a no-service end is reported in
     * enqueueDelayedAlerts.
     */
    private var flushImmediately = false
    /**
     * Partial wake lock that keeps the CPU awake until the delayed runnable has run. It is
     * replaced on each schedule and released in shutdown.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Main-looper handler for the delayed runnable. It is created on first use and set back to
     * null in shutdown, which makes the next schedule create a new one.
     */
    private var delayedHandler: Handler? = null
    /**
     * One shared instance, so a later post replaces nothing but adds another run, and shutdown's
     * removeCallbacks can match every pending post of it.
     */
    private val mEnqueueDelayedAlertsRunnable = DispatchRunnable(this, 23)
    /**
     * Every public method does its work on this thread's handler. If starting the thread throws,
     * the value is null, and networkConnectionStateChanged, serviceStateChanged,
     * enqueueDelayedAlerts and shutdown then do nothing.
     */
    private val workerHandler = try {
        val t = HandlerThread("HandlerThread")
        t.start()
        Handler(t.looper)
    } catch (e: Exception) {
        BralatroTools.logException(AlertCollector::class.java.name, e)
        null
    }

    /**
     * Called on the worker thread right after an ended alert is queued. It keeps the device awake
     * and arranges a later pass over the queue, with the waiting time set by ALERT_END_DELAY
     * unless flushImmediately is set.
     */
    private fun scheduleEnqueueDelayedAlerts() {
        synchronized(this) {
            try {
                val delay = MccServiceSettings.ALERT_END_DELAY
                // Hold a wake lock until the delayed alerts have been enqueued
                if (PermissionChecker.checkSelfPermission(mccService, android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
                    // The previous lock is released before a new one is made, so back-to-back
                    // schedules never hold more than one lock at a time.
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                    val powerManager = mccService.getSystemService(Context.POWER_SERVICE) as PowerManager
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BralatroAlertCollector")
                    // The lock outlives the delayed post by 250 ms. If ALERT_END_DELAY were 5000,
                    // the runnable would fire after 5250 ms and the lock would time out on its own
                    // at 5500 ms.
                    wakeLock?.acquire(delay.toLong() + 500)
                }
                if (delayedHandler == null) {
                    delayedHandler = Handler(Looper.getMainLooper())
                }
                // With flushImmediately the runnable runs on the next main-loop turn. Otherwise
                // the extra 250 ms makes sure an event queued now is at least ALERT_END_DELAY old
                // when the queue is checked.
                if (flushImmediately) {
                    delayedHandler!!.postDelayed(mEnqueueDelayedAlertsRunnable, 0)
                } else {
                    delayedHandler!!.postDelayed(mEnqueueDelayedAlertsRunnable, MccServiceSettings.ALERT_END_DELAY + 250)
                }
            } catch (e: Exception) {
                // If any step above throws (permission check, wake lock or post), the queue is
                // processed at once instead. Events that are not yet old enough simply stay
                // queued.
                BralatroTools.logException(AlertCollector::class.java.name, e)
                enqueueDelayedAlerts()
            }
        }
    }

    /**
     * Synchronization only covers posting the task. The scan itself runs later on the worker
     * thread, after any tasks posted before it.
     */
    @Synchronized
    fun enqueueDelayedAlerts() {
        try {
            if (workerHandler != null) {
                workerHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            var i = 0
                            // An index loop is used because matching events are removed while
                            // iterating. Events younger than ALERT_END_DELAY stay for a later
                            // pass.
                            while (i < mAlertDelayQueue.size) {
                                val event = mAlertDelayQueue[i]
                                // The age of the event's end, in corrected clock milliseconds. If
                                // it ended at 10000 and the corrected time is now 16000, delay is
                                // 6000.
                                val delay = TimeOffsetManager.getCorrectedTimeMillis() - event.endTime
                                if (delay >= MccServiceSettings.ALERT_END_DELAY || flushImmediately) {
                                    // endStrict is true only when the event is being handled
                                    // within one extra ALERT_END_DELAY of becoming due. If
                                    // ALERT_END_DELAY were 5000, a delay of 7000 gives true and a
                                    // delay of 12000 gives false, so a stale event is reported
                                    // without being re-ended against the current snapshot.
                                    val endStrict = delay < 2 * MccServiceSettings.ALERT_END_DELAY

                                    // New Data Snapshot Collection
                                    val dataCollection = DataSnapshotProvider.getInstance(mccService).getSnapshot(simIdentifier)

                                    var currentDataState: String? = null
                                    var currentServiceState: String? = null
                                    var currentRoaming = false
                                    var checkRoaming = false
                                    // With no snapshot, the data and service states stay null, and
                                    // every re-end test below then fails for types 2, 3 and 4.
                                    if (dataCollection != null) {
                                        currentDataState = dataCollection.getString("mobile_data_state")
                                        currentServiceState = dataCollection.getString("service_state", "")
                                        // getBoolean returns a nullable value. A missing key
                                        // throws here, and the catch at the end of the task logs
                                        // it and stops this pass, leaving the rest of the queue in
                                        // place.
                                        currentRoaming = dataCollection.getBoolean("service_is_roaming")!!
                                        checkRoaming = dataCollection.getBoolean("service_is_roaming")!!
                                    }

                                    // Mobile data state recorded when the event ended
                                    var endDataState: String? = null
                                    // The end snapshot is stored on the event itself, so the
                                    // no-data case can compare the state at the end with the state
                                    // now.
                                    if (event.endDataCollection != null) {
                                        endDataState = event.endDataCollection!!.getString("mobile_data_state")
                                    }
                                    // The event type picks the re-end rule and the listener
                                    // dataId: type 2 is no data (4), type 3 is no service (1),
                                    // type 4 is emergency only (2) and type 8 is roaming (3).
                                    when (event.type) {
                                        2 -> {
                                            // No data is re-ended only if the mobile data state
                                            // now equals the state recorded at its end, so both
                                            // snapshots must agree. The two null checks also mean
                                            // dataCollection is non-null whenever endEvent is
                                            // reached.
                                            if (endDataState != null && currentDataState != null && endStrict && endDataState == currentDataState) {
                                                event.endEvent(dataCollection!!, true)
                                            }
                                            if (listener != null) {
                                                // The listener gets a new AlertEvent built from the
                                                // queued one, and the report happens whether or not
                                                // endEvent ran.
                                                listener!!.alertEventEnded(AlertEvent(event), 4, false)
                                            }
                                        }
                                        3 -> {
                                            // No service counts as over again if the phone is now
                                            // in service or emergency-only. A non-null service
                                            // state here implies a snapshot was taken.
                                            if (endStrict && (currentServiceState == "in_service" || currentServiceState == "emergency_only")) {
                                                event.endEvent(dataCollection!!, true)
                                            }
                                            // This is set before the listener call, so the
                                            // listener sees true for this no-service end. It is
                                            // set back to false right after, so later schedules
                                            // and queued events keep the normal delay.
                                            flushImmediately = true
                                            if (listener != null) {
                                                listener!!.alertEventEnded(AlertEvent(event), 1, flushImmediately)
                                            }
                                            flushImmediately = false
                                        }
                                        4 -> {
                                            // Emergency-only counts as over again if the phone is
                                            // now fully in service or fully out of service,
                                            // meaning it has left the emergency-only state.
                                            if (endStrict && (currentServiceState == "in_service" || currentServiceState == "out_of_service")) {
                                                event.endEvent(dataCollection!!, true)
                                            }
                                            if (listener != null) {
                                                listener!!.alertEventEnded(AlertEvent(event), 2, false)
                                            }
                                        }
                                        8 -> {
                                            // The roaming rule also needs a snapshot, which it
                                            // checks directly because it reads no string state.
                                            if (endStrict && currentRoaming == checkRoaming && dataCollection != null) {
                                                event.endEvent(dataCollection, true)
                                            }
                                            if (listener != null) {
                                                listener!!.alertEventEnded(AlertEvent(event), 3, false)
                                            }
                                        }
                                    }
                                    // Every handled event is removed, including types not listed
                                    // above. The decrement cancels the following increment, so the
                                    // element that moves into slot i is examined next.
                                    mAlertDelayQueue.removeAt(i)
                                    i--
                                }
                                i++
                            }
                        } catch (e: Exception) {
                            // A failure aborts the rest of this pass. Unhandled events stay queued
                            // for the next call.
                            BralatroTools.logException(javaClass.name, e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            BralatroTools.logException(AlertCollector::class.java.name, e)
        }
    }

    /**
     * Reads the global airplane-mode setting: any non-zero value means on. A read failure is
     * treated as off, so callers then go on to normal state handling.
     */
    @Suppress("DEPRECATION")
    @TargetApi(17)
    fun inAirplaneMode(): Boolean {
        var result: Boolean
        result = try {
            Settings.Global.getInt(mccService.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        } catch (e: Exception) {
            false
        }
        return result
    }

    /**
     * Handles only the no-data alert. It takes a snapshot on the worker thread, opens the alert
     * when there is service but neither mobile data nor Wi-Fi, and ends it when either link
     * returns.
     */
    @Synchronized
    fun networkConnectionStateChanged(context: Context?) {
        try {
            if (workerHandler != null) {
                workerHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            val dataSnapshotProvider = DataSnapshotProvider.getInstance(context!!)
                            // This two-flag snapshot is used only to read the current states.
                            // Alerts are started and ended with separate
                            // getSnapshot(simIdentifier) calls below.
                            val dataCollection = dataSnapshotProvider.getSnapshot(simIdentifier, false, false)

                            if (dataCollection != null) {
                                val mobileDataState = dataCollection.getString("mobile_data_state")
                                val wifiState = dataCollection.getString("wifi_state")
                                val serviceState = dataCollection.getString("service_state")
                                val callState = dataCollection.getString("call_state")

                                // Without a SIM, an open no-data alert is dropped without being
                                // reported or queued.
                                if (!BralatroNetworkTools.isSimPresent(mccService, simIdentifier)) {
                                    BralatroTools.log(javaClass.name, "networkConnectionStateChanged: SIM not ready")
                                    noDataAlert = null
                                    return
                                }

                                // A snapshot with no service state leaves the current alert
                                // untouched.
                                if (serviceState == null) {
                                    return
                                }

                                try {
                                    // Telephony off or airplane mode also drops the open no-data
                                    // alert unreported. Both branches log the same text.
                                    if (serviceState == "telephony_off") {
                                        BralatroTools.log(javaClass.name, "networkConnectionStateChanged: telephony_off")
                                        noDataAlert = null
                                        return
                                    } else if (inAirplaneMode()) {
                                        BralatroTools.log(javaClass.name, "networkConnectionStateChanged: telephony_off")
                                        noDataAlert = null
                                        return
                                    }
                                } catch (ex: Exception) {
                                    // Do nothing
                                }

                                // If either state is missing, nothing changes.
                                if (mobileDataState != null && wifiState != null) {

                                    // Check for no data in service
                                    if (mobileDataState == "disconnected" && (wifiState == "disconnected" || wifiState == "disabled")) {
                                        // A no-data alert starts only when the phone has service,
                                        // no no-service or emergency-only alert is open, and the
                                        // call state is idle. For example, mobile and Wi-Fi both
                                        // disconnected during a call leave things as they are,
                                        // without starting or ending the alert.
                                        if (serviceState != "out_of_service" && serviceState != "emergency_only" && noServiceAlert == null && emergencyOnlyAlert == null && callState != null && callState == "idle") {

                                            // No data
                                            if (noDataAlert == null) {
                                                // A second snapshot becomes the alert's start data.
                                                // If it is null, no alert starts and the next
                                                // callback tries again.
                                                val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                                if (dataCollectionE != null) {
                                                    noDataAlert = AlertEvent(2, dataCollectionE)
                                                    if (listener != null) {
                                                        listener!!.alertEventStarted(noDataAlert, 4)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Any state where mobile data is not disconnected, or
                                        // Wi-Fi is neither disconnected nor disabled, counts as
                                        // data being back.
                                        if (noDataAlert != null) {
                                            val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollectionE != null) {
                                                // The alert is cleared only when endEvent reports it
                                                // finished. Otherwise it stays open and a later
                                                // callback retries the end.
                                                val finished = noDataAlert!!.endEvent(dataCollectionE)
                                                if (finished) {
                                                    val sim = BralatroTools.getSimMccMnc(mccService, simIdentifier).toString()
                                                    val minimumDuration = MccServiceSettings.getAutoAlertMinimumDuration(mccService, sim)
                                                    // A minimum of 0 keeps every finished alert.
                                                    // Otherwise alerts not longer than the minimum are
                                                    // dropped: with a minimum of 60000, a 60000 ms alert
                                                    // is discarded and a 60001 ms one is queued.
                                                    if (minimumDuration != 0L && noDataAlert!!.duration <= minimumDuration) {
                                                        // Do nothing
                                                    } else {
                                                        BralatroTools.log(javaClass.name, "NoDataAlert ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                        // A new AlertEvent is queued and the field is
                                                        // cleared just below, so a new no-data alert can
                                                        // start before this one is reported.
                                                        mAlertDelayQueue.add(AlertEvent(noDataAlert!!))
                                                        scheduleEnqueueDelayedAlerts()
                                                    }
                                                    noDataAlert = null
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            BralatroTools.logException(javaClass.name, e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            BralatroTools.logException(AlertCollector::class.java.name, e)
        }
    }

    /**
     * Handles the no-service, emergency-only and roaming alerts from a reported service state
     * string. Any value other than the three matched below changes nothing after the SIM,
     * telephony and airplane checks.
     */
    @Synchronized
    fun serviceStateChanged(context: Context?, service: String) {
        try {
            if (workerHandler != null) {
                workerHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            val dataSnapshotProvider = DataSnapshotProvider.getInstance(context!!)
                            val dataCollection = dataSnapshotProvider.getSnapshot(simIdentifier, false, false)

                            if (dataCollection != null) {
                                // Use the reported service state rather than the snapshot's
                                dataCollection.putString("service_state", service)

                                // Roaming is taken from the snapshot. The reported string only
                                // sets service_state.
                                val roaming = dataCollection.getBoolean("service_is_roaming")!!

                                // Without a SIM, the three service-related alerts and every queued
                                // ended alert are discarded unreported. The no-data alert is left
                                // as it is.
                                if (!BralatroNetworkTools.isSimPresent(mccService, simIdentifier)) {
                                    BralatroTools.log(javaClass.name, "serviceStateChanged: SIM not ready")
                                    roamingAlert = null
                                    noServiceAlert = null
                                    emergencyOnlyAlert = null
                                    mAlertDelayQueue.clear()
                                    return
                                }

                                try {
                                    // Telephony off or airplane mode discards the same alerts and
                                    // the queue as the missing-SIM case.
                                    if (service == "telephony_off") {
                                        BralatroTools.log(javaClass.name, "serviceStateChanged: telephony_off")
                                        roamingAlert = null
                                        noServiceAlert = null
                                        emergencyOnlyAlert = null
                                        mAlertDelayQueue.clear()
                                        return
                                    } else if (inAirplaneMode()) {
                                        BralatroTools.log(javaClass.name, "serviceStateChanged: telephony_off")
                                        roamingAlert = null
                                        noServiceAlert = null
                                        emergencyOnlyAlert = null
                                        mAlertDelayQueue.clear()
                                        return
                                    }
                                } catch (ex: Exception) {
                                    // Do nothing
                                }

                                // The minimum duration is looked up per SIM MCC/MNC string and
                                // applies to every end handled in this call.
                                val sim = BralatroTools.getSimMccMnc(mccService, simIdentifier).toString()
                                val minimumDuration = MccServiceSettings.getAutoAlertMinimumDuration(mccService, sim)
                                when (service) {
                                    "out_of_service" -> {
                                        // Losing service soon after roaming or no data began drops
                                        // those alerts unreported. Alerts already running for at
                                        // least ALERT_SERVICE_CHANGE_THRESHOLD are kept open.
                                        if (roamingAlert != null) {
                                            if (roamingAlert!!.runningDuration < MccServiceSettings.ALERT_SERVICE_CHANGE_THRESHOLD) {
                                                BralatroTools.log(javaClass.name, "Clearing recent RoamingAlertEvent")
                                                roamingAlert = null
                                            }
                                        }
                                        if (noDataAlert != null) {
                                            if (noDataAlert!!.runningDuration < MccServiceSettings.ALERT_SERVICE_CHANGE_THRESHOLD) {
                                                BralatroTools.log(javaClass.name, "Clearing recent NoDataAlertEvent")
                                                noDataAlert = null
                                            }
                                        }
                                        // No service starts only once per outage. Repeated
                                        // out_of_service reports while it is open do nothing here.
                                        if (noServiceAlert == null) {
                                            val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollectionE != null) {
                                                noServiceAlert = AlertEvent(3, dataCollectionE)
                                                if (listener != null) {
                                                    listener!!.alertEventStarted(noServiceAlert, 1)
                                                }
                                            }
                                        }
                                        // Moving from emergency-only to no service ends the
                                        // emergency-only alert, using the same minimum-duration
                                        // filter and queueing as the other ends.
                                        if (emergencyOnlyAlert != null) {
                                            val dataCollection1 = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollection1 != null) {
                                                val f = emergencyOnlyAlert!!.endEvent(dataCollection1)
                                                if (f) {
                                                    if (minimumDuration != 0L && emergencyOnlyAlert!!.duration <= minimumDuration) {
                                                        // Do nothing
                                                    } else {
                                                        BralatroTools.log(javaClass.name, "EmergencyOnlyAlert ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                        mAlertDelayQueue.add(AlertEvent(emergencyOnlyAlert!!))
                                                        scheduleEnqueueDelayedAlerts()
                                                    }
                                                    emergencyOnlyAlert = null
                                                }
                                            }
                                        }
                                    }
                                    "emergency_only" -> {
                                        // Entering emergency-only also drops young roaming and
                                        // no-data alerts, by the same threshold rule as
                                        // out_of_service.
                                        if (roamingAlert != null) {
                                            if (roamingAlert!!.runningDuration < MccServiceSettings.ALERT_SERVICE_CHANGE_THRESHOLD) {
                                                BralatroTools.log(javaClass.name, "Clearing recent RoamingAlertEvent")
                                                roamingAlert = null
                                            }
                                        }
                                        if (noDataAlert != null) {
                                            if (noDataAlert!!.runningDuration < MccServiceSettings.ALERT_SERVICE_CHANGE_THRESHOLD) {
                                                BralatroTools.log(javaClass.name, "Clearing recent NoDataAlertEvent")
                                                noDataAlert = null
                                            }
                                        }
                                        // Starts the emergency-only alert with dataId 2 unless one
                                        // is already open.
                                        if (emergencyOnlyAlert == null) {
                                            val dataCollection1 = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollection1 != null) {
                                                emergencyOnlyAlert = AlertEvent(4, dataCollection1)
                                                if (listener != null) {
                                                    listener!!.alertEventStarted(emergencyOnlyAlert, 2)
                                                }
                                            }
                                        }
                                        // Moving from no service to emergency-only ends the
                                        // no-service alert and may queue it.
                                        if (noServiceAlert != null) {
                                            val dataCollection1 = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollection1 != null) {
                                                val f = noServiceAlert!!.endEvent(dataCollection1)
                                                if (f) {
                                                    if (minimumDuration != 0L && noServiceAlert!!.duration <= minimumDuration) {
                                                        // Do nothing
                                                    } else {
                                                        BralatroTools.log(javaClass.name, "NoServiceAlert ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                        mAlertDelayQueue.add(AlertEvent(noServiceAlert!!))
                                                        scheduleEnqueueDelayedAlerts()
                                                    }
                                                    noServiceAlert = null
                                                }
                                            }
                                        }
                                    }
                                    "in_service" -> {
                                        // In service, the snapshot's roaming flag opens a roaming
                                        // alert or ends an open one.
                                        if (roaming) {
                                            if (roamingAlert == null) {
                                                val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                                if (dataCollectionE != null) {
                                                    // Start roaming event
                                                    roamingAlert = AlertEvent(8, dataCollectionE)
                                                    if (listener != null) {
                                                        listener!!.alertEventStarted(roamingAlert, 3)
                                                    }
                                                }
                                            }
                                        } else {
                                            if (roamingAlert != null) {
                                                val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                                if (dataCollectionE != null) {
                                                    // If endEvent does not report the roaming alert
                                                    // finished, it stays open and the next non-roaming
                                                    // in_service report tries again.
                                                    val finished = roamingAlert!!.endEvent(dataCollectionE, true)
                                                    if (finished) {
                                                        if (minimumDuration != 0L && roamingAlert!!.duration <= minimumDuration) {
                                                            // Do nothing
                                                        } else {
                                                            BralatroTools.log(javaClass.name, "RoamingAlert ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                            mAlertDelayQueue.add(AlertEvent(roamingAlert!!))
                                                            scheduleEnqueueDelayedAlerts()
                                                        }
                                                        roamingAlert = null
                                                    }
                                                }
                                            }
                                        }
                                        // Regaining full service closes both the emergency-only
                                        // and no-service alerts. Each passes its own finished and
                                        // minimum-duration checks.
                                        if (emergencyOnlyAlert != null) {
                                            val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollectionE != null) {
                                                val finished = emergencyOnlyAlert!!.endEvent(dataCollectionE, true)
                                                if (finished) {
                                                    if (minimumDuration != 0L && emergencyOnlyAlert!!.duration <= minimumDuration) {
                                                        // Do nothing
                                                    } else {
                                                        BralatroTools.log(javaClass.name, "EmergencyOnlyAlert ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                        mAlertDelayQueue.add(AlertEvent(emergencyOnlyAlert!!))
                                                        scheduleEnqueueDelayedAlerts()
                                                    }
                                                    emergencyOnlyAlert = null
                                                }
                                            }
                                        }
                                        // This is the no-service alert that a later queue pass
                                        // re-ends only if service is still in_service or
                                        // emergency_only.
                                        if (noServiceAlert != null) {
                                            val dataCollectionE = dataSnapshotProvider.getSnapshot(simIdentifier)
                                            if (dataCollectionE != null) {
                                                val finished = noServiceAlert!!.endEvent(dataCollectionE, true)
                                                if (finished) {
                                                    if (minimumDuration != 0L && noServiceAlert!!.duration <= minimumDuration) {
                                                        // Do nothing
                                                    } else {
                                                        BralatroTools.log(javaClass.name, "NoServiceAlertEvent ended, enqueuing alert in " + MccServiceSettings.ALERT_END_DELAY + " ms")
                                                        mAlertDelayQueue.add(AlertEvent(noServiceAlert!!))
                                                        scheduleEnqueueDelayedAlerts()
                                                    }
                                                    noServiceAlert = null
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            BralatroTools.logException(javaClass.name, e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            BralatroTools.logException(AlertCollector::class.java.name, e)
        }
    }

    /**
     * The listener is read by worker-thread tasks when they report. Null silences reports, while
     * alerts are still tracked and queued.
     */
    fun setListener(listener: AlertCollectorListener?) {
        this.listener = listener
    }

    /**
     * Runs on the worker thread after any tasks posted earlier. Alerts still open are ended and
     * reported directly with true as the last argument instead of going through the delay queue.
     */
    fun shutdown() {
        try {
            if (workerHandler != null) {
                workerHandler.post(object : Runnable {
                    override fun run() {
                        try {
                            // If this snapshot is null, the whole task does nothing: alerts stay
                            // open, the wake lock is kept and the delayed runnable stays posted.
                            val dataCollection = DataSnapshotProvider.getInstance(mccService).getSnapshot(simIdentifier, false, true)

                            if (dataCollection != null) {
                                val sim = BralatroTools.getSimMccMnc(mccService, simIdentifier).toString()
                                val minimumDuration = MccServiceSettings.getAutoAlertMinimumDuration(mccService, sim)
                                // The alerts are ended in this order: roaming, no service, no
                                // data, then emergency only. An alert at or under the minimum
                                // duration, or one that hasFinished says is not finished, stays in
                                // its field unreported.
                                if (roamingAlert != null) {
                                    roamingAlert!!.endEvent(dataCollection)
                                    if (minimumDuration != 0L && roamingAlert!!.duration <= minimumDuration) {
                                        // Do nothing
                                    } else {
                                        if (roamingAlert != null && roamingAlert!!.hasFinished()) {
                                            if (listener != null) {
                                                listener!!.alertEventEnded(roamingAlert, 3, true)
                                            }
                                            roamingAlert = null
                                        }
                                    }
                                }
                                if (noServiceAlert != null) {
                                    noServiceAlert!!.endEvent(dataCollection, true)
                                    if (minimumDuration != 0L && noServiceAlert!!.duration <= minimumDuration) {
                                        // Do nothing
                                    } else {
                                        if (noServiceAlert != null && noServiceAlert!!.hasFinished()) {
                                            if (listener != null) {
                                                listener!!.alertEventEnded(noServiceAlert, 1, true)
                                            }
                                            noServiceAlert = null
                                        }
                                    }
                                }
                                if (noDataAlert != null) {
                                    noDataAlert!!.endEvent(dataCollection)
                                    if (minimumDuration != 0L && noDataAlert!!.duration <= minimumDuration) {
                                        // Do nothing
                                    } else {
                                        if (noDataAlert != null && noDataAlert!!.hasFinished()) {
                                            if (listener != null) {
                                                listener!!.alertEventEnded(noDataAlert, 4, true)
                                            }
                                            noDataAlert = null
                                        }
                                    }
                                }
                                if (emergencyOnlyAlert != null) {
                                    emergencyOnlyAlert!!.endEvent(dataCollection)
                                    if (minimumDuration != 0L && emergencyOnlyAlert!!.duration <= minimumDuration) {
                                        // Do nothing
                                    } else {
                                        if (emergencyOnlyAlert != null && emergencyOnlyAlert!!.hasFinished()) {
                                            if (listener != null) {
                                                listener!!.alertEventEnded(emergencyOnlyAlert, 2, true)
                                            }
                                            emergencyOnlyAlert = null
                                        }
                                    }
                                }
                                // Releases the lock only when it is still held. A lock that
                                // already timed out is left in the field.
                                if (PermissionChecker.checkSelfPermission(mccService, android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
                                    if (wakeLock != null && wakeLock!!.isHeld) {
                                        wakeLock!!.release()
                                        wakeLock = null
                                    }
                                }
                                // Cancels a pending queue pass. Alerts already in mAlertDelayQueue
                                // remain there until enqueueDelayedAlerts is called again.
                                if (delayedHandler != null) {
                                    delayedHandler!!.removeCallbacks(mEnqueueDelayedAlertsRunnable)
                                    delayedHandler = null
                                }
                            }
                        } catch (e: Exception) {
                            BralatroTools.logException(javaClass.name, e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            BralatroTools.logException(AlertCollector::class.java.name, e)
        }
    }

    companion object {
        /**
         * All three permissions must be granted for true. A null context throws from the non-null
         * assertion rather than returning false.
         */
        fun hasRequiredPermissions(context: Context?): Boolean {
            return PermissionChecker.checkSelfPermission(context!!, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(context, android.Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED
        }
    }
}

/** Hears the alerts an AlertCollector starts and ends; dataId says which alert it is. */
interface AlertCollectorListener {
    /**
     * dataId as passed by AlertCollector: 1 no service, 2 emergency only, 3 roaming, 4 no data.
     */
    fun alertEventStarted(alertEvent: AlertEvent?, dataId: Int)
    /**
     * reportToNativeAnalytics is true for ends reported from shutdown and for no-service ends from
     * the delay queue, and false for the other queued ends.
     */
    fun alertEventEnded(alertEvent: AlertEvent?, dataId: Int, reportToNativeAnalytics: Boolean)
}
