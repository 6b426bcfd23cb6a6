/*
 * Watches phone state, connectivity broadcasts and Wi-Fi connections for one SIM and forwards them
 * to a DataCollector, which hands them to alert and call collectors on the main looper. init
 * creates the PhoneStateMonitor and ConnectivityReceiver, starts a handler thread and registers
 * the Wi-Fi listener. reinitialisePhoneStateListeners needs init to have run, and shutdown undoes
 * the registrations. Wi-Fi connections, from a NetworkCallback on API 24+ or a broadcast below it,
 * pass through recordNewWiFiConnection, which throttles them and queues a snapshot event on the
 * handler thread.
 */
package com.bralatro.mcc.api

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.NetworkRequest.Builder
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import androidx.core.content.ContextCompat
import app.core.SimTelephony
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.DataSnapshotProvider
import kotlin.math.abs

class DataCollectorSystemListener(
    private val context: Context,
    private val collector: DataCollector?,
    private val simIdentifier: SimIdentifier
) {
    private val mIsService: Boolean = context is MccService
    private var phoneStateMonitor: PhoneStateMonitor? = null
    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * Set in init to a handler on its own HandlerThread; while it is null, recordNewWiFiConnection
     * posts nothing but still advances the timestamp.
     */
    private var handler: Handler? = null
    /**
     * elapsedRealtime milliseconds of the last accepted Wi-Fi event; because it starts at 0, the
     * first event passes only once the device has been up for more than 10 s.
     */
    private var lastWifiEventTime: Long = 0

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: NetworkCallback? = null

    /**
     * Accepts at most one Wi-Fi connection per 10 s window, then on the handler thread takes a
     * snapshot for the listener's SIM and queues it only if its wifi_state is "connected".
     */
    private fun recordNewWiFiConnection(listener: DataCollectorSystemListener, context: Context) {
        try {
            BralatroTools.log("DataCollectorSystemListener", "Wi-Fi hotspot connected")
            val currentWifiEventTime = SystemClock.elapsedRealtime()

            // ensure that we don't add events that are less than 10 seconds apart
            if (abs(listener.lastWifiEventTime - currentWifiEventTime) > 10000) {
                listener.lastWifiEventTime = currentWifiEventTime
                if (listener.handler != null) listener.handler?.post(object : Runnable {
                    override fun run() {
                        try {
                            val dc = DataSnapshotProvider.getInstance(context)
                            // A null snapshot makes the !! throw, and the catch below drops that
                            // exception without logging, so no event is queued.
                            val collection = dc.getSnapshot(listener.simIdentifier)!!

                            val wifiState = collection.getString("wifi_state")
                            if (wifiState == "connected") {
                                collection.setEventType(5, 17)
                                val eventQueue = EventQueue.getInstance(listener.context)
                                eventQueue.add(context, collection, listener.simIdentifier)
                                eventQueue.saveQueue(listener.context)
                                BralatroTools.log(
                                    "DataCollectorSystemListener",
                                    "New Wi-Fi connection event added"
                                )
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                })
            }
        } catch (e: java.lang.Exception) {
            BralatroTools.logException("DataCollectorSystemListener", e)
        }
    }

    /**
     * Phone state callbacks are stopped by listening again with LISTEN_NONE. A failing network
     * callback unregister is swallowed without logging, unlike failures in the earlier steps.
     */
    fun shutdown() {
        try {
            if (phoneStateMonitor != null) {
                val instance = SimTelephony.getInstance(context, simIdentifier)
                instance?.listenPhoneState(phoneStateMonitor!!, PhoneStateListener.LISTEN_NONE)
                // Nulling the fields makes a second shutdown skip these steps instead of
                // unregistering twice, which would make unregisterReceiver throw.
                phoneStateMonitor = null
            }
            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver)
                connectivityReceiver = null
            }
            try {
                if (networkCallback != null) {
                    if (connectivityManager != null) {
                        connectivityManager?.unregisterNetworkCallback(networkCallback!!)
                    }
                }
            } catch (e: java.lang.Exception) {
                // failures to unregister the network callback are ignored
            }
        } catch (e: java.lang.Exception) {
            BralatroTools.logException("DataCollectorSystemListener", e)
        }
    }

    /**
     * On API 24+ this needs ACCESS_NETWORK_STATE and otherwise registers nothing. eventContext is
     * used for the SIM lookup and the recorded event, while settings and system services use the
     * listener's own context.
     */
    fun startWiFiConnectionListener(eventContext: Context) {
        val context = context
        if (Build.VERSION.SDK_INT >= 24) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                networkCallback = object : NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        val simMccMnc =
                            BralatroTools.getSimMccMnc(eventContext, simIdentifier).toString()
                        // Both settings, looked up with the getSimMccMnc string, must be on; if
                        // either is off the connection is dropped.
                        if (!MccServiceSettings.getCollectWifiEvents(context, simMccMnc) ||
                            !MccServiceSettings.getCollectWifiHotspots(context, simMccMnc)
                        ) {
                            return
                        }
                        recordNewWiFiConnection(this@DataCollectorSystemListener, eventContext)
                    }
                }
                connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // Only networks with Wi-Fi transport trigger onAvailable, and it fires for each
                // such network that becomes available, including one already connected at
                // registration.
                val request: NetworkRequest = Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                connectivityManager!!.registerNetworkCallback(
                    request,
                    networkCallback!!
                )
            }
        } else {
            // Below API 24, Wi-Fi changes arrive as NETWORK_STATE_CHANGED_ACTION broadcasts to the
            // same ConnectivityReceiver, so that receiver handles both actions.
            context.registerReceiver(
                connectivityReceiver,
                IntentFilter(
                    WifiManager.NETWORK_STATE_CHANGED_ACTION
                )
            )
        }
    }

    /**
     * Order matters here: the receiver must exist before it is registered, and handler must be set
     * before Wi-Fi events post work. An exception is logged and leaves the later steps undone.
     */
    fun init() {
        val context = context
        try {
            phoneStateMonitor = PhoneStateMonitor()
            connectivityReceiver = ConnectivityReceiver()
            context.registerReceiver(
                connectivityReceiver, IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION
                )
            )

            //init event listeners
            val handlerThread =
                HandlerThread("HandlerThread")
            // getLooper returns null before the thread is started, so the Handler is built after
            // start.
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            startWiFiConnectionListener(context)
        } catch (e: java.lang.Exception) {
            BralatroTools.logException("DataCollectorSystemListener", e)
        }
    }

    /**
     * Re-registers the phone state listener with event flags that match the currently
     * granted permissions.
     */
    fun reinitialisePhoneStateListeners() {
        val context = context
        try {
            val instance = SimTelephony.getInstance(context, simIdentifier)

            val sdkVersion = Build.VERSION.SDK_INT
            val targetSdkVersion = context.applicationContext.applicationInfo.targetSdkVersion
            // Example: an API 31 device with target 31 and READ_PHONE_STATE denied gets only data
            // connection and service state. An API 30 device also gets call state, whether or not
            // the permission is granted.
            var eventFlags = if (sdkVersion >= 31 && targetSdkVersion >= 31 &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Listening to call state change requires the phone state permission.
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE or
                        PhoneStateListener.LISTEN_SERVICE_STATE
            } else {
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE or
                        PhoneStateListener.LISTEN_SERVICE_STATE or
                        PhoneStateListener.LISTEN_CALL_STATE
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Listen for cell location changes if the location permission is granted.
                eventFlags = eventFlags or PhoneStateListener.LISTEN_CELL_LOCATION
            } else {
                BralatroTools.logWarning(
                    DataCollectorSystemListener::class.java.simpleName,
                    "Location permission not available, not listening for cell location"
                )
            }
            // Clearing with LISTEN_NONE first drops the flags from an earlier call, so events for
            // a revoked permission stop being requested. The monitor comes from init; before init
            // the !! throws and the exception is only logged.
            instance?.listenPhoneState(phoneStateMonitor!!, PhoneStateListener.LISTEN_NONE)
            instance?.listenPhoneState(phoneStateMonitor!!, eventFlags)
        } catch (e: java.lang.Exception) {
            BralatroTools.logException("DataCollectorSystemListener", e)
        }
    }

    /**
     * Each callback calls super and then forwards to the collector, and does nothing more when
     * collector is null. Data connection and service state changes refresh the cell location
     * before the collector handles them.
     */
    inner class PhoneStateMonitor : PhoneStateListener() {
        override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
            super.onDataConnectionStateChanged(state, networkType)
            collector?.apply {
                refreshCellLocation()
                callbackDataConnectionStateChanged(state, networkType)
            }

        }

        override fun onServiceStateChanged(serviceState: ServiceState) {
            super.onServiceStateChanged(serviceState)
            collector?.apply {
                refreshCellLocation()
                callbackServiceStateChanged(serviceState)
            }
        }

        override fun onCellLocationChanged(location: CellLocation) {
            super.onCellLocationChanged(location)
            collector?.callbackCellLocationChanged()
        }

        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            super.onCallStateChanged(state, incomingNumber)
            collector?.callbackCallStateChanged(state)
        }
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            try {
                val action = intent.action
                if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    collector?.callBackNetworkConnectivityChanged()
                } else if (action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                    // The cached sticky broadcast delivered at registration has this flag set, so
                    // a Wi-Fi connection that already exists at startup is not recorded as a new
                    // one.
                    if (!isInitialStickyBroadcast) {
                        val simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()
                        if (MccServiceSettings.getCollectWifiEvents(this@DataCollectorSystemListener.context, simMccMnc) &&

                            MccServiceSettings.getCollectWifiHotspots(this@DataCollectorSystemListener.context, simMccMnc)
                        ) {
                            val networkInfo =
                                intent.getParcelableExtra<NetworkInfo>(
                                    WifiManager.EXTRA_NETWORK_INFO
                                )
                            // Disconnected and intermediate states have isConnected false and are
                            // ignored.
                            if (networkInfo != null && networkInfo.isConnected) {
                                recordNewWiFiConnection(this@DataCollectorSystemListener, context)
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                BralatroTools.logException("DataCollectorSystemListener", e)
            }
        }
    }
}

/**
 * One SIM's collector behind DataCollectorSystemListener: hands phone and connectivity changes to
 * the alert and call collectors MccService sets, on the main looper. Its fields carry the names its
 * posted actions read (app.core.CallStateRunnable, TaskRunnable 23): a context, b SIM, d call
 * collector, e last call state, f and g call start and end times, h to k the last cell's id, lac,
 * psc and radio type.
 */
class DataCollector(@JvmField val a: Context, @JvmField val b: SimIdentifier) {
    @JvmField var c: AlertCollector? = null
    @JvmField var d: CallCollector? = null
    @JvmField var e = 0
    @JvmField var f = 0L
    @JvmField var g = 0L
    @JvmField var h = -1L
    @JvmField var i = -1
    @JvmField var j = -1
    @JvmField var k = -1
    /**
     * Main-looper handler, so cell and call tasks run on the main thread whichever thread
     * delivered the callback.
     */
    private val handler = Handler(android.os.Looper.getMainLooper())

    fun setAlertCollector(alertCollector: AlertCollector?) {
        c = alertCollector
    }

    fun setCallCollector(callCollector: CallCollector?) {
        d = callCollector
    }

    /** Compares the serving cell with the last one and records a change. */
    fun refreshCellLocation() {
        // The getSimMccMnc string is taken when the task is posted, not when it runs.
        handler.post(app.core.TaskRunnable(this, 23, BralatroTools.getSimMccMnc(a, b).toString()))
    }

    fun callbackCellLocationChanged() = refreshCellLocation()

    fun callbackDataConnectionStateChanged(state: Int, networkType: Int) {
        c?.networkConnectionStateChanged(a)
    }

    fun callBackNetworkConnectivityChanged() {
        c?.networkConnectionStateChanged(a)
    }

    fun callbackServiceStateChanged(serviceState: ServiceState) {
        // Example: STATE_OUT_OF_SERVICE and any unknown value both become "out_of_service", and
        // STATE_POWER_OFF is reported as "telephony_off".
        val service = when (serviceState.state) {
            ServiceState.STATE_IN_SERVICE -> "in_service"
            ServiceState.STATE_EMERGENCY_ONLY -> "emergency_only"
            ServiceState.STATE_POWER_OFF -> "telephony_off"
            else -> "out_of_service"
        }
        // The alert collector is told before the call collector; a null collector is skipped.
        c?.serviceStateChanged(a, service)
        d?.serviceStateChanged()
    }

    fun callbackCallStateChanged(state: Int) {
        // Posted call states run one at a time on the main looper, in the order they were posted.
        handler.post(app.core.CallStateRunnable(state, this))
    }

    companion object {
        @JvmField
        var deviceHasSamsungSignalStrengthBug = false
    }
}
