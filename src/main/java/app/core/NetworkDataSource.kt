/*
 * Builds a point-in-time picture of one SIM's telephony state and the device's data and Wi-Fi
 * connectivity as a NetworkDataModel. collectSnapshot is the main path. It reads telephony values
 * through SimTelephony and falls back to the cached fallback fields when a permission or API level
 * blocks a direct read. It then works out connectivity, DNS, APN, hotspot and network type, and
 * finally merges Wi-Fi details through fillWifiScanInfo. NetworkListeners and stopNetworkListeners
 * register and remove one cellular and one Wi-Fi network callback, with cellInfoCache and
 * scanCache marking which are active. wifiScanReceiver reports on scanResultsSubject whether each
 * scan broadcast carried fresh results, and failures throughout are logged rather than thrown.
 */
package app.core

import io.reactivex.rxjava3.subjects.BehaviorSubject

import com.bralatro.mcc.api.tools.BralatroLogger
import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Telephony
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.bralatro.datacollectorlib.SimIdentifier
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale

class NetworkDataSource(
    val appContext: Context,
    val simIdentifier: SimIdentifier
) {
    init {
        BehaviorSubject.create<Any>()
    }

    var lastSimState: NetworkDataModel? = null

    /**
     * Becomes model.serviceState whenever collectSnapshot could not read the service state
     * directly, that is without READ_PHONE_STATE plus ACCESS_FINE_LOCATION or with a null
     * SimTelephony.
     */
    var fallbackDataState: String? = null

    /**
     * Becomes model.duplexMode only when no duplex value was read; since duplexModeName never
     * returns null, that happens only when the permission check fails or the device is below
     * Android P.
     */
    var fallbackNetworkType: String? = null

    /**
     * Copied as is into model.nrState on every snapshot; collectSnapshot never derives the NR
     * state itself.
     */
    var fallbackNrState: String? = null

    /**
     * Copied as is into model.isUsingCarrierAggregation on every snapshot, so a null here sets
     * that model field to null.
     */
    var wfcRegistered: Boolean? = null

    var fallbackRoaming: Boolean = false

    @JvmField
    var hasLinkStats: Boolean = false

    val stringCache = BehaviorSubject.create<String>()

    /**
     * Holds the registered cellular network callback; null means none is registered, which is the
     * condition NetworkListeners tests before registering.
     */
    var cellInfoCache: CellularNetworkCallback? = null

    /**
     * Read by collectSnapshot twice: as the mobile connection fallback when the active network has
     * no capabilities, and as the gate for resolving the mobile technology. Only true counts; null
     * and false act the same.
     */
    var cellularConnected: Boolean? = null

    /**
     * Wi-Fi connection fallback used by collectSnapshot when the active network has no
     * capabilities; null counts as not connected.
     */
    var wifiConnected: Boolean? = null

    /**
     * Holds the registered Wi-Fi network callback, with the same rule as cellInfoCache: null means
     * unregistered.
     */
    var scanCache: ScanSnapshot? = null

    /**
     * Fed by wifiScanReceiver with true for a scan broadcast with fresh results and false for one
     * with stale results.
     */
    val scanResultsSubject = PublishSubject.create<Boolean>()

    @JvmField
    val connectivitySubject = PublishSubject.create<Boolean>()

    @JvmField
    val mobileDataSubject = PublishSubject.create<Boolean>()

    /**
     * Resolved once from appContext; the instance methods use it for all connectivity queries and
     * callback registration, while the companion helpers fetch their own system services.
     */
    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Indexed by TelephonyManager network type codes
    val networkTypeNames = arrayOf(
        "Unknown", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO rev. 0", "EVDO rev. A", "1xRTT", "HSDPA",
        "HSUPA", "HSPA", "iDen", "EVDO rev. B", "LTE", "eHRPD", "HSPAP", "GSM",
        "TD_SCDMA", "IWLAN", "LTE_CA", "NR"
    )

    /**
     * Turns each Wi-Fi scan broadcast into a Boolean. EXTRA_RESULTS_UPDATED is true when the scan
     * completed with new results, and false when it failed or was throttled and the list is from
     * an earlier scan. A missing extra counts as false.
     */
    val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val scanResultsUpdated = intent.getBooleanExtra(
                    WifiManager.EXTRA_RESULTS_UPDATED,
                    false
                )

                if (scanResultsUpdated) {
                    scanResultsSubject.onNext(true)
                    BralatroLogger.getInstance().d(
                        javaClass.simpleName,
                        "W-Fi scan update received"
                    )
                } else {
                    scanResultsSubject.onNext(false)
                    BralatroLogger.getInstance().d(
                        javaClass.simpleName,
                        "W-Fi scan update received but it's not up-to-date"
                    )
                }
            } catch (error: Exception) {
                // Any exception from reading the intent or emitting is logged here instead of
                // propagating out of onReceive.
                PhoneStateUtils.logMessage(
                    javaClass.name,
                    "wifiScanReceiver: $error"
                )
            }
        }
    }


    /** Starts the cellular and Wi-Fi network callbacks, whose changes reach connectivitySubject and mobileDataSubject. */
    @SuppressLint("MissingPermission")
    fun NetworkListeners(isRoamingUp: Boolean?) {
        // Each callback is registered only while its holder field is null, so repeated calls never
        // add a second callback. The holder is assigned after registering, so a register call that
        // throws leaves it null.
        if (cellInfoCache == null) {
            val cellular = CellularNetworkCallback(this)
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(), cellular)
            cellInfoCache = cellular
        }
        if (scanCache == null) {
            val wifi = ScanSnapshot(this)
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), wifi)
            scanCache = wifi
        }
    }

    /** Stops the callbacks NetworkListeners started. */
    fun stopNetworkListeners(forceStop: Boolean) {
        // Each holder is cleared after unregistering, so a later NetworkListeners call registers
        // fresh callbacks; when nothing is registered this does nothing.
        cellInfoCache?.let { connectivityManager.unregisterNetworkCallback(it) }
        cellInfoCache = null
        scanCache?.let { connectivityManager.unregisterNetworkCallback(it) }
        scanCache = null
    }

    /**
     * Builds a new NetworkDataModel for the SIM named by simIdentifier. wifiCount caps the Wi-Fi
     * list: 0 or less skips Wi-Fi details, 1 lists only the connected network, and larger values
     * merge up to that many scanned networks. Steps run in order: telephony fields, then an early
     * return if network or Wi-Fi state permission is lacking, then connectivity, DNS, APN, type
     * and Wi-Fi. Any exception stops the remaining steps and returns what was filled so far.
     */
    @SuppressLint("MissingPermission", "NewApi")
    fun collectSnapshot(wifiCount: Int): NetworkDataModel {
        val simId = simIdentifier
        val context = appContext
        val model = NetworkDataModel()

        try {
            // May be null; the later telephony reads all check for null, so a null helper leaves
            // those fields null or at their fallbacks and makes resolveNetworkType return 0.
            val simHelper = SimTelephony.getInstance2(context, simId)
            // Gathers the connected network's bandwidth here and its SSID, signal and speeds in
            // fillWifiScanInfo; it reaches the model only if Wi-Fi is connected and
            // fillWifiScanInfo runs.
            val connectedScan = WifiScan()

            model.isRoaming = simHelper?.telephonyManager?.isNetworkRoaming

            // Wi-Fi calling is only queried (through a hidden method) while on IWLAN
            val wifiCallingActive = try {
                // The reflective isWfcRegistered call happens only while the current network type
                // is IWLAN; any other type, a null helper or any reflection failure gives false.
                val force = simHelper?.telephonyManager?.networkType == TelephonyManager.NETWORK_TYPE_IWLAN

                if (force) {
                    val method =
                        SimTelephony::class.java.getMethod("isWfcRegistered")
                    method.isAccessible = true
                    method.invoke(simHelper) as Boolean
                } else
                {
                    false
                }

            } catch (e: Exception) {
                false
            }


            model.isWifiCallingActive = wifiCallingActive

            // The call state is read if READ_PHONE_STATE is granted, if the device or the app's
            // target SDK is below Android S, or if the SIM grants carrier privileges; otherwise
            // model.callState is left unset.
            val targetSdkVersion = context.applicationContext.applicationInfo.targetSdkVersion
            val sdkInt = Build.VERSION.SDK_INT

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED ||
                sdkInt < Build.VERSION_CODES.S ||
                targetSdkVersion < Build.VERSION_CODES.S ||
                (sdkInt >= Build.VERSION_CODES.S &&
                        simHelper != null && simHelper.telephonyManager.hasCarrierPrivileges())
            ) {
                val rawState = if (simHelper != null) {
                    try {
                        // Below S the device-wide callState is used; from S on, the
                        // per-subscription variant of this SIM's TelephonyManager is used.
                        if (sdkInt < Build.VERSION_CODES.S) {
                            simHelper.telephonyManager.callState
                        } else {
                            simHelper.telephonyManager.callStateForSubscription
                        }
                    } catch (e: Exception) {
                        BralatroLogger.getInstance().e(
                            "BralatroTelephonyManager",
                            e
                        )
                        -1
                    }
                } else {
                    null
                }

                // Maps the raw code. 0 to 2 index PhoneStateUtils.CALL_STATES, and larger codes
                // become text such as "Unknown (5)". The -1 from a failed read or the null from a
                // missing helper gives null.
                model.callState = if (rawState != null && rawState >= 0) {
                    if (rawState < 3) {
                        PhoneStateUtils.CALL_STATES[rawState]
                    } else {
                        "Unknown ($rawState)"
                    }
                } else {
                    null
                }
            }

            // Service state and duplex mode are read only with both READ_PHONE_STATE and
            // ACCESS_FINE_LOCATION granted; otherwise both come from the cached fields below.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val serviceState = simHelper?.getServiceState()?.state
                model.serviceState = serviceState?.let { PhoneStateUtils.describeServiceState(it) }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val telephonyHelper = SimTelephony.getInstance2(context, simId)
                    // A null service state gives a null duplex here, which duplexModeName turns
                    // into "unknown" rather than null.
                    val duplex = telephonyHelper?.getServiceState()?.duplexMode
                    model.duplexMode = duplexModeName(duplex)
                }
            }

            // Fallbacks fill only what the direct reads left null, so a value read directly always
            // takes precedence over the cached one.
            if (model.serviceState == null) {
                model.serviceState = fallbackDataState
            }

            if (model.duplexMode == null) {
                model.duplexMode = fallbackNetworkType
            }

            model.nrState = fallbackNrState
            model.isUsingCarrierAggregation = wfcRegistered

            val sdkVersion = Build.VERSION.SDK_INT
            // From O the public isDataEnabled is used. Older devices go through the reflective
            // readMobileDataEnabled, which leaves mobileEnabled unset if the hidden method cannot
            // be called.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                model.mobileEnabled = simHelper?.telephonyManager?.isDataEnabled
            } else {
                readMobileDataEnabled(context, model)
            }

            // Without network state or Wi-Fi state permission the snapshot ends here, holding only
            // the telephony fields set above.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return model
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                return model
            }

            val caps = connectivityManager

            try {
                // From P, connectivity is judged only from the active network. A transport counts
                // as connected when it also has the internet, validated, not-suspended and
                // foreground capabilities, and only then are its bandwidth estimates recorded.
                if (sdkVersion >= Build.VERSION_CODES.P) {
                    val network = caps.activeNetwork
                    val capabilities = caps.getNetworkCapabilities(network)
                    if (capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
                        ) {
                            model.mobileConnected = true
                            model.mobileLinkDownstreamBandwidthKbps = capabilities.linkDownstreamBandwidthKbps
                            model.mobileLinkUpstreamBandwidthKbps = capabilities.linkUpstreamBandwidthKbps
                        } else {
                            model.mobileConnected = false
                        }

                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
                        ) {
                            model.wifiConnected = true
                            // Wi-Fi bandwidth goes into connectedScan, not the model, so it shows
                            // up only if fillWifiScanInfo later appends connectedScan to the scan
                            // list.
                            connectedScan.wifiLinkDownstreamBandwidthKbps = capabilities.linkDownstreamBandwidthKbps
                            connectedScan.wifiLinkUpstreamBandwidthKbps = capabilities.linkUpstreamBandwidthKbps
                        } else {
                            model.wifiConnected = false
                        }
                        // roamingStatus is set from whether the active network carries a VPN
                        // transport, and set to false when no capabilities are available.
                        model.roamingStatus = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    } else {
                        // No capabilities for the active network, for example when none is active:
                        // the connection fields are used instead, with null counting as false.
                        model.mobileConnected = cellularConnected == true
                        model.wifiConnected = wifiConnected == true
                        model.roamingStatus = false
                    }
                } else {
                    // Below P the per-type NetworkInfo lookup is used. If it throws, a weaker
                    // check runs on the active network that needs only the internet and validated
                    // capabilities.
                    try {
                        val wifi = caps.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                        model.wifiConnected = wifi?.isConnected ?: false
                    } catch (e: Exception) {
                        model.wifiConnected = false
                        val network = caps.activeNetwork
                        val capabilities = caps.getNetworkCapabilities(network)
                        if (capabilities != null &&
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ) {
                            model.wifiConnected = true
                        }
                    }

                    try {
                        val mobile = caps.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        model.mobileConnected = mobile?.isConnected ?: false
                    } catch (e: Exception) {
                        model.mobileConnected = false
                        val network = caps.activeNetwork
                        val capabilities = caps.getNetworkCapabilities(network)
                        if (capabilities != null &&
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        ) {
                            model.mobileConnected = true
                        }
                    }
                }

                try {
                    // Takes the first two DNS servers of the active network, in link order, as
                    // primary and secondary. At index 2, return@forEach skips the increment, so
                    // every later entry is ignored. Missing link properties or an exception leave
                    // both null.
                    val network = caps.activeNetwork
                    val linkProps = caps.getLinkProperties(network)
                    if (linkProps != null) {
                        var index = 0
                        linkProps.dnsServers
                            .forEach { address ->
                            when (index) {
                                0 -> model.primaryDns = address.hostAddress
                                1 -> model.secondaryDns = address.hostAddress
                                else -> return@forEach
                            }
                            index++
                        }
                    }
                } catch (ignored: Exception) {
                }

                var apnName: String? = null
                var cursor: Cursor? = null
                try {
                    // Reads the preferred APN name from the Telephony carriers provider. Any
                    // exception, a null cursor or an empty cursor leaves the name null, and the
                    // cursor is closed in every case.
                    val uri = Uri.withAppendedPath(Telephony.Carriers.CONTENT_URI, "preferapn")
                    cursor = context.contentResolver.query(
                        uri,
                        arrayOf("apn"),
                        null,
                        null,
                        null
                    )
                    if (cursor != null && cursor.moveToFirst()) {
                        apnName = cursor.getString(0)
                    }
                } catch (ignored: Exception) {
                } finally {
                    cursor?.close()
                }

                // An empty APN name is stored as null, so the model never holds an empty string
                // here.
                model.mobileApn = apnName?.ifEmpty { null }

                model.wifiApEnabled = isWifiApEnabled(context)

                val wifiManager = context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) {
                    model.wifiEnabled = wifiManager.isWifiEnabled
                }

                // The technology is resolved only when cellularConnected is true; otherwise it is
                // NETWORK_TYPE_UNKNOWN, which is 0.
                val typeCode = if (cellularConnected == true) {
                    resolveNetworkType(context, simHelper)
                } else {
                    TelephonyManager.NETWORK_TYPE_UNKNOWN
                }
                model.mobileTechnologyInt = typeCode
                // The code indexes networkTypeNames, so 13 gives "LTE" and 20 gives "NR"; negative
                // codes or codes of 21 and above become "Unknown".
                val typeName = if (typeCode >= 0 && typeCode < networkTypeNames.size) {
                    networkTypeNames[typeCode]
                } else {
                    "Unknown"
                }
                model.mobileTechnology = typeName

                // True if either transport was judged connected by whichever branch above ran.
                model.networkConnected = model.mobileConnected == true || model.wifiConnected == true

                val hasLocationPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

                // Wi-Fi details need fine location and a positive wifiCount. A wifiCount of 1
                // passes null scan results, so only the connected network can be listed.
                if (hasLocationPermission && wifiCount > 0) {
                    val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val results: List<ScanResult>? = if (wifiCount == 1) {
                        BralatroLogger.getInstance().d(
                            NetworkDataSource::class.java.simpleName,
                            "Only getting the information about the connected Wi-Fi due to Wi-Fi scan throttling or unsuccessful/timed out Wi-Fi scan"
                        )
                        null
                    } else {
                        wm.scanResults
                    }
                    val wifiInfo = wm.connectionInfo
                    fillWifiScanInfo(
                        wifiInfo,
                        results,
                        model,
                        connectedScan,
                        wifiCount
                    )
                }

                return model
            } catch (error: Throwable) {
                BralatroLogger.getInstance().e(
                    NetworkDataSource::class.java.simpleName,
                    error
                )
            }
        } catch (error: Throwable) {
            // Errors in the earlier telephony part land here and likewise return the partly filled
            // model.
            BralatroLogger.getInstance().e(
                NetworkDataSource::class.java.simpleName,
                error
            )
        }

        return model
    }

    /**
     * Returns a TelephonyManager network type code, trying three sources in order: the direct
     * networkType, then the repository's cached cell, then the registered cell in allCellInfo. A
     * null helper, an unmatched radio or cell type, or any exception gives 0, which is
     * NETWORK_TYPE_UNKNOWN.
     */
    @SuppressLint("NewApi")
    fun resolveNetworkType(context: Context, simHelper: SimTelephony?): Int {
        var cellTechInt = 0
        if (simHelper == null) {
            return cellTechInt
        }
        try {
            val telephonyManager = simHelper.telephonyManager
            val hasPhonePermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
            val supportsApiNetworkType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            // The direct read runs with READ_PHONE_STATE, or without it below Q; if the read
            // throws, the code is 0.
            if (hasPhonePermission || !supportsApiNetworkType) {
                cellTechInt = try {
                    telephonyManager.networkType
                } catch (ignored: Exception) {
                    0
                }
                // On IWLAN the voice network type tells the underlying cellular technology
                if (cellTechInt == TelephonyManager.NETWORK_TYPE_IWLAN &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The result replaces the type only when it is not Int.MAX_VALUE; otherwise
                    // IWLAN, code 18, is returned.
                    val voiceNetworkType = PhoneStateUtils.invokeIntGetter(simHelper, "getVoiceNetworkType", 0, 100)
                    if (voiceNetworkType != Int.MAX_VALUE) {
                        cellTechInt = voiceNetworkType
                    }
                }
                return cellTechInt
            }

            // Reached only on Q and later without READ_PHONE_STATE. A cached cell decides alone:
            // gsm maps to EDGE (2), umts to UMTS (3), lte to LTE (13) and nr to NR (20). Any other
            // radio type returns 0 without consulting allCellInfo.
            val cached = NetworkStateRepository
                .getInstance(context, simIdentifier)
                .cellSource
                .collectCells(10, false)
            if (cached != null) {
                when (cached.radioType) {
                    "gsm" -> return TelephonyManager.NETWORK_TYPE_EDGE
                    "umts" -> return TelephonyManager.NETWORK_TYPE_UMTS
                    "lte" -> return TelephonyManager.NETWORK_TYPE_LTE
                    "nr" -> return TelephonyManager.NETWORK_TYPE_NR
                }
                return cellTechInt
            }

            val cellInfoList = telephonyManager.allCellInfo
            if (cellInfoList == null || cellInfoList.isEmpty()) {
                return TelephonyManager.NETWORK_TYPE_UNKNOWN
            }

            // The first registered cell of one of the four handled kinds decides. Other kinds and
            // unregistered cells are passed over, and no match falls through to 0.
            for (cellInfo in cellInfoList) {
                if (cellInfo.isRegistered) {
                    when (cellInfo) {
                        is CellInfoLte -> {
                            return TelephonyManager.NETWORK_TYPE_LTE
                        }
                        is CellInfoWcdma -> {
                            return TelephonyManager.NETWORK_TYPE_UMTS
                        }
                        is CellInfoGsm -> {
                            return TelephonyManager.NETWORK_TYPE_EDGE
                        }
                        is CellInfoNr -> {
                            return TelephonyManager.NETWORK_TYPE_NR
                        }
                    }
                }
            }
        } catch (error: Exception) {
            BralatroLogger.getInstance().e(
                "NetworkDataSource",
                error
            )
        }
        return 0
    }

    companion object {
        /**
         * Builds model.wifiScans from the scan results plus connectedScan. Nothing happens without
         * connection info, or when there are no scan results and Wi-Fi is not connected. When
         * model.wifiConnected is true the connected network is appended last and the others are
         * capped, so the list holds at most max entries.
         */
        @JvmStatic
        fun fillWifiScanInfo(
            connectedWifiInfo: WifiInfo?,
            scanResults: List<ScanResult>?,
            model: NetworkDataModel,
            connectedScan: WifiScan,
            max: Int
        ) {
            if (connectedWifiInfo == null) {
                return
            }

            try {
                if (scanResults != null && scanResults.isNotEmpty() || model.wifiConnected == true) {
                    if (model.wifiConnected == true) {
                        // Normalises the connected SSID. The placeholder "<unknown ssid>" becomes
                        // "unknown ssid", and surrounding double quotes are stripped, so a quoted
                        // name like "Home" becomes Home.
                        var connectedSsid = connectedWifiInfo.ssid
                        if (connectedSsid == "<unknown ssid>") {
                            connectedSsid = "unknown ssid"
                        }
                        if (connectedSsid.startsWith("\"") && connectedSsid.endsWith("\"")) {
                            connectedSsid = connectedSsid.substring(1, connectedSsid.length - 1)
                        }
                        // Link speeds are copied only when known, leaving the WifiScan field
                        // untouched for LINK_SPEED_UNKNOWN; tx and rx speeds additionally need
                        // Android Q.
                        if (connectedWifiInfo.linkSpeed != WifiInfo.LINK_SPEED_UNKNOWN) {
                            connectedScan.wifiLinkSpeed = connectedWifiInfo.linkSpeed
                        }
                        connectedScan.ssid = connectedSsid
                        connectedScan.bssid = connectedWifiInfo.bssid
                        connectedScan.signal = connectedWifiInfo.rssi
                        connectedScan.isConnected = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (connectedWifiInfo.txLinkSpeedMbps != WifiInfo.LINK_SPEED_UNKNOWN) {
                                connectedScan.wifiTxLinkSpeed = connectedWifiInfo.txLinkSpeedMbps
                            }
                            if (connectedWifiInfo.rxLinkSpeedMbps != WifiInfo.LINK_SPEED_UNKNOWN) {
                                connectedScan.wifiRxLinkSpeed = connectedWifiInfo.rxLinkSpeedMbps
                            }
                        }
                        connectedScan.frequency = connectedWifiInfo.frequency
                    }

                    // scannedCount counts every result taken, including the connected one;
                    // connectedAdded records whether the connected BSSID has been met.
                    val mutableWifiScans = arrayListOf<WifiScan>()
                    var scannedCount = 0
                    var connectedAdded = false

                    scanResults?.forEach { scanResult ->
                        // Stop once enough networks were taken and the connected one was seen
                        if (scannedCount >= max && connectedAdded) {
                            // return@forEach only skips this element; the loop still visits the
                            // remaining results but takes none of them.
                            return@forEach
                        }
                        // A result is treated as the connected network by BSSID match, and only
                        // while Wi-Fi is connected; it adds detail to connectedScan instead of
                        // creating a new entry.
                        if (model.wifiConnected == true && scanResult.BSSID != null && scanResult.BSSID == connectedWifiInfo.bssid) {
                            if (connectedScan.frequency == null) {
                                connectedScan.frequency = scanResult.frequency
                            }
                            connectedScan.operatorFriendlyName = scanResult.operatorFriendlyName
                            connectedScan.capabilities = scanResult.capabilities
                            connectedScan.capabilities?.let { capabilityText ->
                                val capabilitiesLowerCase = capabilityText.lowercase(Locale.getDefault())
                                // Security is the first match in this order, so
                                // [WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS] gives "wpa" even though it
                                // also names RSN; only exactly [ESS] counts as open.
                                connectedScan.security = when {
                                    capabilitiesLowerCase.contains("wpa") -> "wpa"
                                    capabilitiesLowerCase.contains("wep") -> "wep"
                                    capabilitiesLowerCase.contains("rsn") -> "rsn"
                                    capabilitiesLowerCase == "[ess]" -> "open"
                                    else -> "other"
                                }
                            }
                            connectedAdded = true
                            scannedCount++
                        } else {
                            val itemWifiScan = WifiScan()
                            // Quotes are stripped only when the SSID has at least two characters
                            // and both starts and ends with a quote; a null SSID stays null.
                            itemWifiScan.ssid = scanResult.SSID.let { ssidValue ->
                                if (ssidValue != null && ssidValue.length > 1 && ssidValue[0] == '"' && ssidValue[ssidValue.length - 1] == '"') {
                                    ssidValue.substring(1, ssidValue.length - 1)
                                } else {
                                    ssidValue
                                }
                            }
                            itemWifiScan.bssid = scanResult.BSSID
                            itemWifiScan.signal = scanResult.level
                            itemWifiScan.frequency = scanResult.frequency
                            itemWifiScan.operatorFriendlyName = scanResult.operatorFriendlyName
                            itemWifiScan.capabilities = scanResult.capabilities

                            itemWifiScan.capabilities?.let { capabilityText ->
                                val capabilitiesLowerCase = capabilityText.lowercase(Locale.getDefault())
                                itemWifiScan.security = when {
                                    capabilitiesLowerCase.contains("wpa") -> "wpa"
                                    capabilitiesLowerCase.contains("wep") -> "wep"
                                    capabilitiesLowerCase.contains("rsn") -> "rsn"
                                    capabilitiesLowerCase == "[ess]" -> "open"
                                    else -> "other"
                                }
                            }

                            itemWifiScan.isConnected = false
                            scannedCount++

                            // Keep one slot free for the connected network until it has been seen
                            if (model.wifiConnected == true && !connectedAdded) {
                                // Trace with max 3 and the connected network fourth. The first two
                                // results are added, the third raises scannedCount to 3 and is
                                // dropped, and the connected one raises it to 4. Everything after
                                // is skipped, leaving two scans plus connectedScan.
                                if (scannedCount < max) {
                                    mutableWifiScans.add(itemWifiScan)
                                }
                            } else if (scannedCount <= max) {
                                mutableWifiScans.add(itemWifiScan)
                            }
                        }
                    }

                    // Appended after the loop, so the connected entry is always last and is
                    // present even when no scan result matched its BSSID.
                    if (model.wifiConnected == true) {
                        mutableWifiScans.add(connectedScan)
                    }
                    // An empty list leaves model.wifiScans unchanged rather than setting it to an
                    // empty list.
                    if (mutableWifiScans.isNotEmpty()) {
                        model.wifiScans = mutableWifiScans
                    }
                }
            } catch (error: Exception) {
                BralatroLogger.getInstance().e(
                    "NetworkDataSource",
                    error
                )
            }
        }

        @JvmStatic
        fun duplexModeName(duplex: Int?): String = when (duplex) {
            1 -> "fdd"
            2 -> "tdd"
            else -> "unknown"
        }

        @JvmStatic
        fun parseCarrierAggregation(state: String): Boolean? {
            // Finds the first isUsingCarrierAggregation=true or =false anywhere in the text; a
            // dump containing isUsingCarrierAggregation=true gives true, and an absent key gives
            // null.
            val match = "isUsingCarrierAggregation=(true|false)".toRegex().find(state)
            return when (match?.groupValues?.get(1)) {
                "true" -> true
                "false" -> false
                else -> null
            }
        }

        @JvmStatic
        fun parseNrState(state: String): String? {
            // From API 31 the text is searched for isDcNrRestricted = true, which takes
            // precedence, then for isNrAvailable = true. Both patterns include spaces around the
            // equals sign, and anything else gives null.
            return if (Build.VERSION.SDK_INT > 30) {
                val isDcNrRestricted =
                    "isDcNrRestricted = true".toRegex().find(state)?.value
                val isNrAvailable =
                    "isNrAvailable = true".toRegex().find(state)?.value
                if (isDcNrRestricted != null) {
                    "UNAVAILABLE"
                } else if (isNrAvailable != null) {
                    "AVAILABLE"
                } else {
                    null
                }
            } else {
                // Up to API 30 the checks run in this order: nrState=NONE gives UNAVAILABLE,
                // CONNECTED gives CONNECTED, RESTRICTED gives UNAVAILABLE and NOT_RESTRICTED gives
                // AVAILABLE. RESTRICTED cannot match inside NOT_RESTRICTED because the text right
                // after the equals sign differs.
                val nrStateEnabled = "nrState=NONE".toRegex().find(state)?.value
                val nrStateActive = "nrState=CONNECTED".toRegex().find(state)?.value
                val nrStateRestricted =
                    "nrState=RESTRICTED".toRegex().find(state)?.value
                val nrStateUnrestricted =
                    "nrState=NOT_RESTRICTED".toRegex().find(state)?.value
                if (nrStateEnabled != null) {
                    "UNAVAILABLE"
                } else if (nrStateActive != null) {
                    "CONNECTED"
                } else if (nrStateRestricted != null) {
                    "UNAVAILABLE"
                } else if (nrStateUnrestricted != null) {
                    "AVAILABLE"
                } else {
                    null
                }
            }
        }

        // Pre-O devices only expose mobile data state through a hidden method
        @JvmStatic
        fun readMobileDataEnabled(context: Context, model: NetworkDataModel) {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                // The method is looked up on the runtime class of the ConnectivityManager. If it
                // is absent or inaccessible, or returns no Boolean, the exception is swallowed and
                // model.mobileEnabled keeps its previous value.
                val cmClass = Class.forName(cm.javaClass.name)
                val method = cmClass.getDeclaredMethod("getMobileDataEnabled")
                method.isAccessible = true
                model.mobileEnabled = method.invoke(cm) as Boolean
            } catch (ignored: Exception) {
            }
        }

        // Hotspot state is read through a hidden WifiManager method
        @JvmStatic
        fun isWifiApEnabled(context: Context): Boolean {
            // Any failure, including an absent method, reports the hotspot as off, so false does
            // not tell off apart from unknown.
            return try {
                val manager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val method = manager.javaClass.getMethod("isWifiApEnabled")
                method.invoke(manager) as Boolean
            } catch (ignored: Exception) {
                false
            }
        }
    }
}
