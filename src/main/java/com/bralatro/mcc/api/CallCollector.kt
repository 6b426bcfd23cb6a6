/*
 * Tracks one voice call at a time for a single SIM and turns it into an alert event, which it
 * reports to a listener as a normal call, dropped call, call setup failure or problem call.
 * callStateChanged starts and ends the event from telephony call states; cellChanged and
 * serviceStateChanged can replace or reclassify it while it is open or shortly after it ends.
 * Every classification writes a modem error code into both the start and end snapshots and sets an
 * end subtype, then registerCallAlert reports the event and clears currentEvent. When a cellular
 * call ends with no signal error, reporting waits on a delayed post, and a later service loss can
 * claim the event first.
 */
package com.bralatro.mcc.api

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.CellLocation
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation

import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.AlertEvent
import com.bralatro.mcc.api.types.DataCollection
import com.bralatro.mcc.api.types.DataSnapshotProvider

import app.core.SimTelephony
import app.core.TimeOffsetManager
import androidx.core.content.PermissionChecker
import app.core.DeferredTask

/**
 * Holds mutable per-call state, so the public entry points that touch it are synchronized on this
 * instance; onCallStarted and onCallEnded hold that lock only when reached through
 * callStateChanged.
 */
class CallCollector(private val context: Context, private val simIdentifier: SimIdentifier) {

    /**
     * The open or recently ended call; it stays non-null after the call ends until
     * registerCallAlert reports it, and that gap is what serviceStateChanged and onCallStarted
     * check for.
     */
    private var currentEvent: AlertEvent? = null
    /**
     * Last state passed to callStateChanged, kept so only transitions into OFFHOOK or IDLE start
     * or end a call.
     */
    private var callState = TelephonyManager.CALL_STATE_IDLE
    /**
     * Set from outside through setIsCurrentCallOutgoing; only outgoing calls can be classified as
     * setup failures in onCallEnded.
     */
    private var isCurrentCallOutgoing = false
    /**
     * Read from the call-start snapshot; a Wi-Fi call is never classified by service loss, cell
     * change or signal strength.
     */
    private var isWifiCall = false
    private var listener: CallCollectorListener? = null
    /**
     * Created lazily on the main looper the first time onCallEnded must delay a report.
     */
    private var handler: Handler? = null
    /**
     * Start of the current call in corrected time; -1 before any call and 0 after telephony is
     * turned off, so durations computed from it are only meaningful during a call.
     */
    private var callStartTime: Long = -1
    /**
     * End time of the call, reset to 0 once onCallEnded has classified the call from its signal or
     * cell.
     */
    private var callEndTime: Long = -1

    /**
     * Posted with a delay by onCallEnded and removed by registerCallAlert and by onCallEnded, so a
     * report that happens first cancels the delayed one.
     */
    private val timeoutRunnable = DeferredTask(this, 16)

    @Synchronized
    fun serviceStateChanged() {
        try {
            val now = TimeOffsetManager.getCorrectedTimeMillis()
            val dataSnapshotProvider = DataSnapshotProvider.getInstance(context)
            // Reads the service state without fetching a fresh snapshot; a fresh one is fetched
            // only when an open call needs an end snapshot.
            val cachedDataCollection = dataSnapshotProvider.getSnapshot(simIdentifier, false, false)!!
            val voiceServiceState = cachedDataCollection.getString("service_state")
            if (voiceServiceState != null) {
                try {
                    // Turning telephony off or entering airplane mode drops the current event
                    // unreported, since losing service then is expected rather than a call fault.
                    if (voiceServiceState == "telephony_off" || inAirplaneMode()) {
                        BralatroTools.log(CallCollector::class.java.name, "serviceStateChanged: telephony_off")
                        currentEvent = null
                        callState = TelephonyManager.CALL_STATE_IDLE
                        callStartTime = 0L
                        callEndTime = 0L
                        return
                    }
                } catch (th: Exception) {
                    // ignore
                }
                // Check main technology is in service
                if (voiceServiceState == "out_of_service" || voiceServiceState == "emergency_only") {
                    if (currentEvent != null) {
                        if (isWifiCall) {
                            return
                        }
                        // The call is still open, so service loss ended it: the end snapshot is
                        // taken now and the call's duration picks the code.
                        if (!currentEvent!!.hasFinished()) {
                            callEndTime = now
                            currentEvent!!.startTime!!

                            val cellType = cachedDataCollection.getString("cell_location_type")
                            val callEndSnapshot = dataSnapshotProvider.getSnapshot(simIdentifier)
                            if (callEndSnapshot != null) {
                                // A GSM, unknown or missing cell type marks the network type as
                                // Unknown in the end snapshot, the same rule onCallStarted and
                                // onCallEnded apply.
                                if (cellType.isNullOrEmpty() || cellType.equals("gsm", ignoreCase = true) || cellType.equals("unknown", ignoreCase = true)) {
                                    callEndSnapshot.putString("network_type", "Unknown")
                                }
                                val droppedCallDuration = callEndTime - callStartTime
                                callEndSnapshot.putLong("dropped_call_duration", droppedCallDuration)
                                currentEvent!!.endEvent(callEndSnapshot)
                            }

                            // Example: a call open for 8000 ms when service drops gives duration
                            // 8000 < 10000, so with setup-failure classification enabled for this
                            // SIM's MCC/MNC it gets code 2005 and subtype 19; at 12000 ms it gets
                            // 1005 and subtype 1.
                            val callDuration = currentEvent!!.duration
                            // The listed early Samsung and Sony models are never classified here,
                            // so their event is reported with whatever subtype it already had.
                            if (!isSamsungOrSonyEarlyModel()) {
                                val simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()
                                if (MccServiceSettings.getClassifyCallSetupFailure(context, simMccMnc) && callDuration < 10000L) {
                                    currentEvent!!.startDataCollection!!.putInt("modem_error_code", 2005, batchUpload = false)
                                    currentEvent!!.endDataCollection!!.putInt("modem_error_code", 2005, batchUpload = false)
                                    currentEvent!!.endAlertSubtype = 19
                                } else {
                                    currentEvent!!.startDataCollection!!.putInt("modem_error_code", 1005, batchUpload = false)
                                    currentEvent!!.endDataCollection!!.putInt("modem_error_code", 1005, batchUpload = false)
                                    currentEvent!!.endAlertSubtype = 1
                                }
                            }
                        } else {
                            // The call already ended and is still awaiting its delayed report;
                            // difference is how long before this service loss the call ended.
                            val difference = now - currentEvent!!.endTime

                            val timeSinceCallStart = currentEvent!!.duration

                            if (!isSamsungOrSonyEarlyModel()) {
                                // A loss within the dropped-call threshold of the call's end is
                                // treated as having caused it; a later loss still inside the
                                // problem-call threshold marks a problem call with subtype 13, and
                                // anything later keeps the existing subtype.
                                if (difference < MccServiceSettings.ALERT_DROPPED_CALL_THRESHOLD) {
                                    val simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()
                                    if (MccServiceSettings.getClassifyCallSetupFailure(context, simMccMnc) && timeSinceCallStart < 10000L) {
                                        currentEvent!!.startDataCollection!!.putInt("modem_error_code", 2004, batchUpload = false)
                                        currentEvent!!.endDataCollection!!.putInt("modem_error_code", 2004, batchUpload = false)
                                        currentEvent!!.endAlertSubtype = 19
                                        currentEvent!!.startTime!!
                                    } else {
                                        currentEvent!!.startDataCollection!!.putInt("modem_error_code", 1004, batchUpload = false)
                                        currentEvent!!.endDataCollection!!.putInt("modem_error_code", 1004, batchUpload = false)
                                        currentEvent!!.endAlertSubtype = 1
                                        currentEvent!!.startTime!!
                                    }
                                } else if (difference < MccServiceSettings.ALERT_PROBLEM_CALL_THRESHOLD) {
                                    currentEvent!!.startDataCollection!!.putInt("modem_error_code", 3004, batchUpload = false)
                                    currentEvent!!.endDataCollection!!.putInt("modem_error_code", 3004, batchUpload = false)
                                    currentEvent!!.endAlertSubtype = 13
                                    currentEvent!!.startTime!!
                                }
                            }
                        }
                        // Reports any finished event and cancels the pending delayed report; an
                        // open call whose end snapshot could not be taken is not finished and
                        // stays open.
                        registerCallAlert()
                    }
                }
            }
        } catch (th: Exception) {
            BralatroTools.logException("CallCollector", th)
        }
    }

    @Synchronized
    fun cellChanged() {
        try {
            if (currentEvent != null && !currentEvent!!.hasFinished()) {
                if (isWifiCall) {
                    return
                }

                val now = TimeOffsetManager.getCorrectedTimeMillis()
                val dataCollection = currentEvent!!.startDataCollection
                val simTelephony = SimTelephony.getInstance(context, simIdentifier)
                if (simTelephony != null && !BralatroNetworkTools.getNetworkTypeString(context, simTelephony, simIdentifier).equals("lte", ignoreCase = true)) {
                    if (dataCollection!!.getString("cell_location_type").equals("lte", ignoreCase = true)) {
                        // The rebuilt event carries call_csfb_time, so each call records at most
                        // one fallback.
                        if (!currentEvent!!.startDataCollection!!.containsKey("call_csfb_time")) {
                            val callStartTime = dataCollection.timestamp!!
                            // Example: call started at 100000 and the cell changes at 104500,
                            // giving a CSFB time of 4500 ms, which is under 15000 and is recorded;
                            // a change at 116000 gives 16000 and is ignored.
                            val csfbTime = now - callStartTime
                            // Only a fall back within 15 seconds of the call start counts as CSFB
                            if (csfbTime < 15000L) {
                                val originalStartTime = dataCollection.timestamp!!
                                val newCallSnapshot = DataSnapshotProvider.getInstance(context).getSnapshot(simIdentifier)
                                if (newCallSnapshot != null) {
                                    // The new event replaces the old one without notifying the
                                    // listener, and it inherits the old start time through
                                    // time_stamp so durations still run from the real call start.
                                    currentEvent = AlertEvent(12, newCallSnapshot)
                                    currentEvent!!.startDataCollection!!.putString("call_type", "call_start", generateUid = false)
                                    currentEvent!!.startDataCollection!!.putLong("call_csfb_time", csfbTime, batchUpload = false)
                                    currentEvent!!.startDataCollection!!.putLong("time_stamp", originalStartTime, batchUpload = false)
                                    BralatroTools.log(CallCollector::class.java.name, "CSFB Time = $csfbTime originalStartTime=$originalStartTime")
                                }
                            }
                        }
                    }
                }
            }
        } catch (th: Exception) {
            BralatroTools.logException("CallCollector", th)
        }
    }

    @Synchronized
    fun callStateChanged(state: Int) {
        try {
            val now = TimeOffsetManager.getCorrectedTimeMillis()

            // check if not in an existing call
            if (state == TelephonyManager.CALL_STATE_OFFHOOK && callState != TelephonyManager.CALL_STATE_OFFHOOK) {
                // has just started
                BralatroTools.log(CallCollector::class.java.name, "Call started registered")
                val dataSnapshotProvider = DataSnapshotProvider.getInstance(context)
                this.onCallStarted(dataSnapshotProvider.getSnapshot(simIdentifier), now)
            } else if (state == TelephonyManager.CALL_STATE_IDLE && callState != TelephonyManager.CALL_STATE_IDLE) {
                // has just ended
                BralatroTools.log(CallCollector::class.java.name, "Call ended registered")
                val dataSnapshotProvider = DataSnapshotProvider.getInstance(context)
                this.onCallEnded(dataSnapshotProvider.getSnapshot(simIdentifier), now)
            }
            // Updated after dispatch so the comparisons above see the previous state.
            callState = state
        } catch (th: Exception) {
            BralatroTools.logException(CallCollector::class.java.name, th)
        }
    }

    /**
     * Opens a call alert event from the start snapshot unless an unfinished one is already open; a
     * null snapshot or missing Wi-Fi flag throws and is logged, leaving no event.
     */
    fun onCallStarted(snapshot: DataCollection?, now: Long) {
        try {
            callStartTime = now
            isWifiCall = snapshot!!.getBoolean("is_wifi_calling_active")!!

            // Flushes a finished event still waiting on its delayed report, so it is reported
            // before currentEvent is checked and a new call can begin.
            registerCallAlert()
            if (currentEvent == null) {
                val cellType = snapshot.getString("cell_location_type")
                if (cellType.isNullOrEmpty() || cellType.equals("gsm", ignoreCase = true) || cellType.equals("unknown", ignoreCase = true)) {
                    snapshot.putString("network_type", "Unknown")
                }
                snapshot.putString("call_type", "call_start")
                if (isWifiCall) {
                    snapshot.putBoolean("is_wifi_call", true)
                } else {
                    snapshot.putBoolean("is_wifi_call", false)
                }

                // 12: call alert type
                currentEvent = AlertEvent(12, snapshot)
                if (listener != null) {
                    listener!!.callEventStarted(currentEvent!!, 6)
                }
            }
        } catch (th: Exception) {
            th.printStackTrace()
            BralatroTools.logError(CallCollector::class.java.name, "" + th.message)
        }
    }

    /**
     * Closes the open event with the end snapshot and chooses its classification: a short outgoing
     * cellular call may become a setup failure from its LTE path or cell id, otherwise the end
     * signal strength picks a dropped or problem call. A cellular call with normal signal is not
     * reported at once but after a delay, and a Wi-Fi call is reported straight away.
     */
    fun onCallEnded(snapshot: DataCollection?, now: Long) {
        try {
            callEndTime = now
            // Example: a call started at 50000 and ended at 53000 gives 3000 ms, which is within
            // the 5000 ms limit for a setup failure check below.
            val droppedCallDuration = callEndTime - callStartTime
            snapshot!!.putLong("dropped_call_duration", droppedCallDuration)
            if (currentEvent != null && !currentEvent!!.hasFinished()) {
                //We have to work out what caused the call to end.
                val cellType = snapshot.getString("cell_location_type")
                if (cellType.isNullOrEmpty() || cellType.equals("gsm", ignoreCase = true) || cellType.equals("unknown", ignoreCase = true)) {
                    snapshot.putString("network_type", "Unknown")
                }

                if (isWifiCall) {
                    snapshot.putBoolean("is_wifi_call", true)
                } else {
                    snapshot.putBoolean("is_wifi_call", false)
                }

                // Forced end; the classification below runs only when endEvent reports the event
                // finished.
                if (currentEvent!!.endEvent(snapshot, force = true)) {
                    val start_time = currentEvent!!.startTime!!

                    if (handler != null) {
                        // Any report delayed by an earlier call is cancelled before this one is
                        // classified.
                        handler!!.removeCallbacks(timeoutRunnable)
                    }

                    val ctx = context
                    val simMccMnc = BralatroTools.getSimMccMnc(ctx, simIdentifier).toString()
                    // A short outgoing cellular call may be a call setup failure
                    if (!isWifiCall && MccServiceSettings.getClassifyCallSetupFailure(ctx, simMccMnc) && droppedCallDuration <= 5000L && isCurrentCallOutgoing) {
                        val start_call = currentEvent!!.startDataCollection!!

                        var ourCellId = 0

                        try {
                            val mUtils = SimTelephony.getInstance(ctx, simIdentifier)
                            // Without fine location permission, or without a GSM cell location,
                            // the cell id stays 0 and the call falls into the no-valid-cell-id
                            // case below.
                            if (PermissionChecker.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                var cellLocation: CellLocation? = null
                                if (mUtils != null) {
                                    cellLocation = mUtils.telephonyManager.cellLocation
                                }
                                if (cellLocation is GsmCellLocation) {
                                    ourCellId = cellLocation.cid
                                }
                            }
                        } catch (ignored: Exception) {
                            // just in case
                        }

                        // An operator without VoLTE support and a call that both started and ended
                        // on LTE gives code 2001 with subtype 19.
                        if (!MccServiceSettings.getOperatorSupportsVolte(ctx, simMccMnc) && start_call.getString("cell_location_type")?.equals("lte", ignoreCase = true) == true && cellType.equals("lte", ignoreCase = true)) {
                            if (currentEvent != null) {
                                currentEvent!!.startDataCollection!!.putInt("modem_error_code", 2001, batchUpload = false)
                                currentEvent!!.endDataCollection!!.putInt("modem_error_code", 2001, batchUpload = false)
                                currentEvent!!.endAlertSubtype = 19
                            }
                            callEndTime = 0
                            registerCallAlert()
                            return
                        }

                        // No valid cell id
                        if (ourCellId <= 0 || ourCellId == 65535) {
                            if (currentEvent != null) {
                                currentEvent!!.startDataCollection!!.putInt("modem_error_code", 2002, batchUpload = false)
                                currentEvent!!.endDataCollection!!.putInt("modem_error_code", 2002, batchUpload = false)
                                currentEvent!!.endAlertSubtype = 19
                            }
                            callEndTime = 0
                            registerCallAlert()
                            return
                        }
                    }
                }
            }

            // Also reached when no event was open, so an end with no matching start is ignored
            // after recording the duration.
            if (currentEvent == null) {
                return
            }

            // Pull Modem Error Code
            val modemErrorCode = getSignalErrorCode(snapshot)

            // A non-negative code means the end signal was too weak: 3002 is filed as a problem
            // call with subtype 13, any other code as a dropped call with subtype 1, and both are
            // reported at once.
            if (!isWifiCall && modemErrorCode >= 0) {
                callEndTime = 0
                if (modemErrorCode == 3002) {
                    if (currentEvent != null) {
                        currentEvent!!.startDataCollection!!.putInt("modem_error_code", 3002, batchUpload = false)
                        currentEvent!!.endDataCollection!!.putInt("modem_error_code", 3002, batchUpload = false)
                        currentEvent!!.endAlertSubtype = 13
                    }
                } else {
                    if (currentEvent != null) {
                        currentEvent!!.startDataCollection!!.putInt("modem_error_code", modemErrorCode, batchUpload = false)
                        currentEvent!!.endDataCollection!!.putInt("modem_error_code", modemErrorCode, batchUpload = false)
                        currentEvent!!.endAlertSubtype = 1
                    }
                }
            } else if (!isWifiCall && modemErrorCode < 0) {
                //We post the alert to the handler with a delay.
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                // No signal fault, so reporting waits the problem-call threshold plus 2000 ms;
                // during that window serviceStateChanged or the next call start can report the
                // event first.
                handler!!.postDelayed(timeoutRunnable, MccServiceSettings.ALERT_PROBLEM_CALL_THRESHOLD + 2000)
                return
            }

            // Reached for signal faults and for Wi-Fi calls, which skip signal classification and
            // keep their existing subtype.
            registerCallAlert()
        } catch (th: Exception) {
            BralatroTools.logException("CallCollector", th)
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun inAirplaneMode(): Boolean {
        return try {
            Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
        } catch (ex: Exception) {
            BralatroTools.logException("CallCollector", ex)
            false
        }
    }

    @Synchronized
    fun registerCallAlert() {
        try {
            if (handler != null) {
                handler!!.removeCallbacks(timeoutRunnable) // Remove any posts
            }

            if (currentEvent != null && currentEvent!!.hasFinished()) {
                if (listener != null) {
                    val startDataCollection = currentEvent!!.startDataCollection!!
                    val csfbTime = startDataCollection.getLong("call_csfb_time", -1L)!!
                    // Carries a recorded fallback time into the end snapshot; -1 from the default
                    // means none was recorded.
                    if (csfbTime > 0) {
                        val endDataCollection = currentEvent!!.endDataCollection!!
                        endDataCollection.putLong("call_csfb_time", csfbTime, batchUpload = false)
                    }

                    // End subtypes: 13 problem call, 19 call setup failure, 1 dropped call
                    when (currentEvent!!.endAlertSubtype) {
                        13 -> {
                            BralatroTools.log(CallCollector::class.java.name, "Problem call registered")
                            // The listener receives a new AlertEvent built from the current one,
                            // because currentEvent is cleared right after.
                            listener!!.callEventEnded(AlertEvent(currentEvent!!), 7)
                        }

                        19 -> {
                            BralatroTools.log(CallCollector::class.java.name, "Call setup failure registered")
                            listener!!.callEventEnded(AlertEvent(currentEvent!!), 5)
                        }

                        1 -> {
                            BralatroTools.log(CallCollector::class.java.name, "Dropped call registered")
                            listener!!.callEventEnded(AlertEvent(currentEvent!!), 5)
                        }

                        else -> {
                            BralatroTools.log(CallCollector::class.java.name, "Normal call registered")
                            listener!!.callEventEnded(AlertEvent(currentEvent!!), 6)
                        }
                    }
                }
                currentEvent = null
            }
        } catch (th: Exception) {
            BralatroTools.logException("CallCollector", th)
        }
    }

    @Synchronized
    fun setIsCurrentCallOutgoing(currentCallOutgoing: Boolean) {
        this.isCurrentCallOutgoing = currentCallOutgoing
    }

    /**
     * With no listener, finished events are still cleared but never reported.
     */
    fun setListener(intf: CallCollectorListener) {
        this.listener = intf
    }

    companion object {
        @JvmStatic
        fun hasRequiredPermissions(context: Context?): Boolean {
            return if (PermissionChecker.checkSelfPermission(context!!, "android.permission.WAKE_LOCK") != 0) {
                false
            } else {
                PermissionChecker.checkSelfPermission(
                    context,
                    android.Manifest.permission.ACCESS_NETWORK_STATE
                ) == PackageManager.PERMISSION_GRANTED
            }

        }

        @JvmStatic
        fun isHuaweiOrSamsungOrSonyModel(): Boolean {
            try {
                if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) {
                    val phoneModel = Build.MODEL.lowercase()
                    if (phoneModel.startsWith("huawei p") || phoneModel.startsWith("p") || phoneModel.startsWith("h60") || phoneModel.contains("mate")) {
                        return true
                    }
                } else if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                    val phoneModel = Build.MODEL.lowercase()
                    if (phoneModel.startsWith("sm-a500") || phoneModel.startsWith("sm-a300") || phoneModel.startsWith("sm-a510") || phoneModel.startsWith("sm-a310") || phoneModel.startsWith("sm-g900fd")) {
                        return true
                    }
                } else if (Build.MANUFACTURER.equals("sony", ignoreCase = true)) {
                    val phoneModel = Build.MODEL.lowercase()
                    return phoneModel.startsWith("c6603") || phoneModel.startsWith("c6602")
                }
            } catch (e: Exception) {
                BralatroTools.logException("CallCollector", e)
            }
            return false
        }

        @JvmStatic
        fun isSamsungOrSonyEarlyModel(): Boolean {
            try {
                if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
                    val phoneModel = Build.MODEL.lowercase()
                    if (phoneModel.startsWith("sm-a500") || phoneModel.startsWith("sm-a300") || phoneModel.startsWith("sm-a510") || phoneModel.startsWith("sm-a310") || phoneModel.startsWith("sm-g900fd")) {
                        return true
                    }
                } else if (Build.MANUFACTURER.equals("sony", ignoreCase = true)) {
                    val phoneModel = Build.MODEL.lowercase()
                    return phoneModel.startsWith("c6603") || phoneModel.startsWith("c6602")
                }
            } catch (e: Exception) {
                BralatroTools.logException("CallCollector", e)
            }
            return false
        }

        @JvmStatic
        fun getSignalErrorCode(snapshot: DataCollection?): Int {
            var error = -1
            try {
                if (isHuaweiOrSamsungOrSonyModel()) {
                    return -1
                }
                val signalStrength = snapshot!!.getInt("signal_strength")!!
                val networkType = snapshot.getString("network_type", "Unknown")
                val locationType = snapshot.getString("cell_location_type")

                // Failure level in dBm; GSM, unknown, GPRS and EDGE use a higher one
                var signalStrengthFailureLevel = -111
                if (locationType == "gsm" || locationType == "unknown" || networkType == "GPRS" || networkType == "EDGE") {
                    // Example: a signal of -110 on LTE is above -111 and gives -1, while the same
                    // -110 on a GSM cell is at or below -109 and gives 1001.
                    signalStrengthFailureLevel = -109
                }

                if (signalStrength <= signalStrengthFailureLevel || signalStrength == -1) {
                    error = 1001
                    if (DataCollector.deviceHasSamsungSignalStrengthBug) {
                        error = 3002
                    }
                }
            } catch (ex: Exception) {
                BralatroTools.logException("CallCollector", ex)
            }
            return error
        }
    }
}

/** Hears the calls a CallCollector sees start and end. */
interface CallCollectorListener {
    /**
     * Called once per new event from onCallStarted with data id 6; the event rebuilt by
     * cellChanged is not announced.
     */
    fun callEventStarted(event: AlertEvent, dataId: Int)
    /**
     * Called from registerCallAlert with data id 7 for a problem call, 5 for a setup failure or
     * dropped call, and 6 for any other subtype.
     */
    fun callEventEnded(event: AlertEvent, dataId: Int)
}
