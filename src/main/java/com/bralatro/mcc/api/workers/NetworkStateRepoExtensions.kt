/*
 * Builds flat key/value reports about the device, SIM, serving and neighbour cells, Wi-Fi,
 * location and battery. getDataCollection creates one DataCollection, writes device, identity and
 * permission keys itself, then passes the same collection through the overloaded
 * populateDataCollection functions in a fixed order. Each overload writes only keys whose source
 * value is non-null and returns the collection it was given. The order matters where a later step
 * checks earlier keys, as the service_state fallback does. getDetailsForDataSending separately
 * builds a brace-less JSON fragment of installation and SIM details, and getJsonServiceObject
 * returns a small cell and network summary that swallows any failure.
 */
package com.bralatro.mcc.api.workers

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.types.DataCollection
import com.bralatro.mcc.api.types.PermissionsList
import app.core.CellData
import app.core.DeviceStatusModel
import app.core.ClientEvent as LocationData
import app.core.NetworkDataModel
import app.core.NetworkStateRepository
import app.core.SimDetails as OperatorInfo
import androidx.core.content.PermissionChecker
import app.core.SimTelephony
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Populates a DataCollection from a NetworkDataModel.
 */
fun populateDataCollection(
    networkData: NetworkDataModel,
    dataCollection: DataCollection,
    includeMobile: Boolean
): DataCollection {
    // Always collected
    networkData.serviceState?.let {
        // Every optional field follows this pattern: a null value writes no key at all rather than
        // a default, so readers of the collection must treat a missing key as unknown.
        dataCollection.putString("service_state", it)
    }
    networkData.duplexMode?.let {
        dataCollection.putString("duplex_mode", it)
    }
    networkData.callState?.let {
        dataCollection.putString("call_state", it)
    }
    // One roaming flag feeds two keys, which always carry the same value.
    networkData.isRoaming?.let {
        dataCollection.putBoolean("is_roaming", it)
        dataCollection.putBoolean("service_is_roaming", it)
    }
    networkData.roamingStatus?.let {
        dataCollection.putBoolean("is_vpn_enabled", it)
    }
    networkData.isWifiCallingActive?.let {
        dataCollection.putBoolean("is_wifi_calling_active", it)
    }

    // DNS servers are written when mobile fields are included or when Wi-Fi reports connected. A
    // null wifiConnected counts as not connected here.
    if (includeMobile || (networkData.wifiConnected == true)) {
        networkData.primaryDns?.let {
            dataCollection.putString("primary_dns", it)
        }
        networkData.secondaryDns?.let {
            dataCollection.putString("secondary_dns", it)
        }
    }

    // includeMobile gates every cellular-link key. getDataCollection passes
    // sim.isCollectionEnabled(), so a SIM with collection disabled gets no network_type, APN, NR
    // state or mobile bandwidth keys.
    if (includeMobile) {
        networkData.mobileTechnology?.let {
            dataCollection.putString("network_type", it)
        }
        networkData.mobileApn?.let {
            dataCollection.putString("mobile_data_apn", it)
        }
        // When includeMobile is true, mobile_data_state is always written, even if every flag is
        // null. mobileConnected true wins, then an explicit mobileEnabled false gives disabled.
        // Any other combination falls through to disconnected, for example connected null and
        // enabled null.
        if (networkData.mobileConnected == true) {
            dataCollection.putString("mobile_data_state", "connected")
        } else if (networkData.mobileEnabled == false) {
            dataCollection.putString("mobile_data_state", "disabled")
        } else {
            dataCollection.putString("mobile_data_state", "disconnected")
        }
        networkData.nrState?.let {
            dataCollection.putString("nr_state", it)
        }
        networkData.mobileLinkUpstreamBandwidthKbps?.let {
            dataCollection.putInt("mobile_data_up_bw_kbps", it.toInt())
        }
        networkData.mobileLinkDownstreamBandwidthKbps?.let {
            dataCollection.putInt("mobile_data_down_bw_kbps", it.toInt())
        }
    }

    // WiFi enabled/connected state
    val wifiEnabled = networkData.wifiEnabled
    // Unlike most keys, wifi_state is always written. A null wifiEnabled gives unavailable and
    // false gives disabled. True splits on wifiConnected, where null counts as disconnected:
    // enabled true with connected null yields disconnected.
    if (wifiEnabled != null) {
        if (wifiEnabled == true) {
            if (networkData.wifiConnected == true) {
                dataCollection.putString("wifi_state", "connected")
            } else {
                dataCollection.putString("wifi_state", "disconnected")
            }
        } else {
            dataCollection.putString("wifi_state", "disabled")
        }
    } else {
        dataCollection.putString("wifi_state", "unavailable")
    }

    // WiFi hotspots
    networkData.wifiScans?.let { scans ->
        dataCollection.putObject("wifi_hotspots", scans)
    }

    // WiFi connected network bandwidth
    if (networkData.wifiConnected == true) {
        // Scans are walked only when Wi-Fi is connected. Each scan flagged isConnected writes the
        // link keys. If more than one scan is flagged, the later scan's values are put after the
        // earlier one's under the same keys.
        networkData.wifiScans?.forEach { scan ->
            if (scan.isConnected == true) {
                scan.wifiLinkUpstreamBandwidthKbps?.let {
                    dataCollection.putInt("wifi_up_bw_kbps", it.toInt())
                }
                scan.wifiLinkDownstreamBandwidthKbps?.let {
                    dataCollection.putInt("wifi_down_bw_kbps", it.toInt())
                }
                scan.wifiTxLinkSpeed?.let {
                    dataCollection.putInt("wifi_tx_mbps", it.toInt())
                }
                scan.wifiRxLinkSpeed?.let {
                    dataCollection.putInt("wifi_rx_mbps", it.toInt())
                }
            }
        }
    }

    return dataCollection
}

/**
 * Populates a DataCollection from a LocationData.
 */
fun populateDataCollection(
    location: LocationData,
    dataCollection: DataCollection
): DataCollection {
    // The two provider-enabled flags are written before the provider check, so they appear even
    // when the fix itself is discarded below.
    location.gpsHardwareEnabled?.let {
        dataCollection.putBoolean("gps_hardware_enabled", it)
    }
    location.networkLocationEnabled?.let {
        dataCollection.putBoolean("network_location_enabled", it)
    }

    // A null provider, or any provider other than gps or network, stops here with only the enabled
    // flags written. The two provider names select disjoint key sets, gps_location_* versus
    // network_location_*.
    val provider = location.provider ?: return dataCollection
    val isGps = provider == "gps"
    val isNetwork = provider == "network"

    if (!isGps && !isNetwork) return dataCollection

    val fixTime = location.fixTime
    val accuracy = location.accuracy
    val lon = location.longitude
    val lat = location.latitude

    if (isGps) {
        lat?.let { dataCollection.putDouble("gps_location_lat", it.toDouble()) }
        lon?.let { dataCollection.putDouble("gps_location_lon", it.toDouble()) }
        // toInt() truncates toward zero, so 12.9 is stored as 12 and -3.7 as -3. Only the gps
        // branch records altitude, bearing and speed.
        location.altitude?.let { dataCollection.putInt("gps_location_alt", it.toDouble().toInt()) }
        location.bearing?.let { dataCollection.putInt("gps_location_bearing", it.toFloat().toInt()) }
        location.speed?.let { dataCollection.putInt("gps_location_speed", it.toFloat().toInt()) }
        accuracy?.let { dataCollection.putInt("gps_location_accuracy", it.toFloat().toInt()) }
        fixTime?.let { dataCollection.putLong("gps_location_fix_time", it.toLong()) }
    }

    if (isNetwork) {
        lat?.let { dataCollection.putDouble("network_location_lat", it.toDouble()) }
        lon?.let { dataCollection.putDouble("network_location_lon", it.toDouble()) }
        // Network-provider fixes carry only position, accuracy and fix time.
        accuracy?.let { dataCollection.putInt("network_location_accuracy", it.toFloat().toInt()) }
        fixTime?.let { dataCollection.putLong("network_location_fix_time", it.toLong()) }
    }

    return dataCollection
}

/**
 * Populates a DataCollection from DeviceStatusModel.
 */
fun populateDataCollection(
    deviceStatus: DeviceStatusModel,
    dataCollection: DataCollection
): DataCollection {
    deviceStatus.level?.let {
        dataCollection.putInt("battery_level", it.toInt())
    }
    deviceStatus.isScreenOn?.let {
        dataCollection.putBoolean("screen_on", it)
    }

    val batteryState = deviceStatus.stateInt
    val plugged = deviceStatus.pluggedInt
    // battery_status is written only when both the state and the plug type are known. If either is
    // null, the key is left out entirely.
    if (batteryState != null && plugged != null) {
        // Wireless charging is reported the same way as USB
        val isUsb = plugged == android.os.BatteryManager.BATTERY_PLUGGED_USB ||
            plugged == android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS
        // CHARGING or FULL with an AC plug gives the _ac suffix, USB or wireless gives _usb, and
        // any other plug value gives the bare word. Every other state, including not-charging and
        // unknown, maps to discharging. For example, FULL with WIRELESS gives full_usb, and
        // CHARGING with plugged 0 gives charging.
        val status = when (batteryState) {
            android.os.BatteryManager.BATTERY_STATUS_CHARGING -> {
                when (plugged) {
                    android.os.BatteryManager.BATTERY_PLUGGED_AC -> "charging_ac"
                    else -> if (isUsb) "charging_usb" else "charging"
                }
            }
            android.os.BatteryManager.BATTERY_STATUS_FULL -> {
                when (plugged) {
                    android.os.BatteryManager.BATTERY_PLUGGED_AC -> "full_ac"
                    else -> if (isUsb) "full_usb" else "full"
                }
            }
            else -> "discharging"
        }
        dataCollection.putString("battery_status", status)
    }

    return dataCollection
}

/**
 * Populates a DataCollection from a list of CellData (neighbours).
 */
fun populateDataCollection(
    cells: List<CellData>,
    dataCollection: DataCollection
): DataCollection {
    // An empty list writes nothing, so a present cell_neighbours key always holds at least one
    // cell.
    if (cells.isNotEmpty()) {
        dataCollection.putObject("cell_neighbours", cells)
    }
    return dataCollection
}

/**
 * Populates a DataCollection from CellData.
 */
fun populateDataCollection(
    cellData: CellData,
    dataCollection: DataCollection
): DataCollection {
    // tac, pci, psc and rnc are also stored under the cell_location_gsm_ prefix. The prefix
    // therefore says nothing about the radio technology; only cell_location_type does.
    cellData.radioType?.let {
        dataCollection.putString("cell_location_type", it)
    }
    cellData.dbm?.let {
        dataCollection.putInt("signal_strength", it.toInt())
    }
    cellData.mcc?.let {
        dataCollection.putInt("cell_location_gsm_mcc", it.toInt())
    }
    cellData.mnc?.let {
        dataCollection.putInt("cell_location_gsm_mnc", it.toInt())
    }
    cellData.channel?.let {
        dataCollection.putInt("cell_location_gsm_arfcn", it.toInt())
    }
    cellData.cellId?.let {
        // The cell id is stored as a Long while the other cell fields are narrowed to Int, so ids
        // wider than 32 bits keep their full value.
        dataCollection.putLong("cell_location_gsm_cid", it.toLong())
    }
    cellData.timingAdvance?.let {
        dataCollection.putInt("signal_timing_advance", it.toInt())
    }
    cellData.lac?.let {
        dataCollection.putInt("cell_location_gsm_lac", it.toInt())
    }
    cellData.cqi?.let {
        dataCollection.putInt("signal_lte_cqi", it.toInt())
    }
    cellData.rsrq?.let {
        dataCollection.putInt("signal_lte_rsrq", it.toInt())
    }
    cellData.rssnr?.let {
        dataCollection.putInt("signal_lte_rssnr", it.toInt())
    }
    cellData.bandwidth?.let {
        dataCollection.putInt("cell_identity_bandwidth", it.toInt())
    }
    cellData.pci?.let {
        dataCollection.putInt("cell_location_gsm_pci", it.toInt())
    }
    cellData.tac?.let {
        dataCollection.putInt("cell_location_gsm_tac", it.toInt())
    }
    cellData.ecNo?.let {
        dataCollection.putInt("signal_gsm_ecno", it.toInt())
    }
    cellData.psc?.let {
        dataCollection.putInt("cell_location_gsm_psc", it.toInt())
    }
    cellData.rncId?.let {
        dataCollection.putInt("cell_location_gsm_rnc", it.toInt())
    }
    cellData.bitErrorRate?.let {
        dataCollection.putInt("signal_gsm_bit_error_rate", it.toInt())
    }
    cellData.bsic?.let {
        dataCollection.putInt("cell_location_gsm_bsic", it.toInt())
    }
    return dataCollection
}

/**
 * Populates a DataCollection from an OperatorInfo.
 */
fun populateDataCollection(
    operatorInfo: OperatorInfo,
    dataCollection: DataCollection
): DataCollection {
    // Only the operator name is taken from the SIM details; other fields are ignored.
    operatorInfo.operatorName?.let {
        dataCollection.putString("network_operator_name", it)
    }
    return dataCollection
}

/**
 * Gets a DataCollection with device info, cell data, network data, operator info, location and device status.
 *
 * @param context Android context
 * @param networkStateRepository The NetworkStateRepository the state is read from
 * @param neighboursIdentified When false, at most one Wi-Fi hotspot is requested
 * @param simIdentifier The SIM identifier
 * @return DataCollection or null if SIM is not found
 */
fun getDataCollection(
    context: Context,
    networkStateRepository: NetworkStateRepository,
    neighboursIdentified: Boolean,
    simIdentifier: SimIdentifier
): DataCollection? {
    // When no SIM matches the identifier, the function returns null before any collection exists,
    // so callers never receive a partial report for an unknown SIM.
    val sim = SimTelephony.SimUtils.getInstance(context.applicationContext, simIdentifier) ?: run {
        return null
    }

    // The collection is given its uid before any other key is written. Every later step adds to
    // this same instance.
    val networkDataCollection = DataCollection()

    // Create a unique ID for this data collection
    networkDataCollection.generateUid()

    // This MCC/MNC string is the key for the per-operator settings read below: profile id,
    // neighbour collection, neighbour limit and hotspot limit.
    val simMccMnc = BralatroTools.getSimMccMnc(context, simIdentifier).toString()

    // Granted permissions are recorded as short labels. The background location check runs only on
    // Android 10 (Q) and later, where that permission exists.
    val eventPermissions = PermissionsList()
    if (PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED) {
        eventPermissions.add("location")
    }
    if (PermissionChecker.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) ==
        PackageManager.PERMISSION_GRANTED) {
        eventPermissions.add("telephony")
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        PermissionChecker.checkSelfPermission(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
        PackageManager.PERMISSION_GRANTED) {
        eventPermissions.add("background_location")
    }

    // When no permission is granted, event_permissions is omitted rather than written as an empty
    // list.
    if (eventPermissions.isNotEmpty()) {
        networkDataCollection.putObject("event_permissions", eventPermissions)
    }

    networkDataCollection.putString("build_manufacturer", Build.MANUFACTURER)
    networkDataCollection.putString("build_model", Build.MODEL)
    networkDataCollection.putString("os_version", Build.VERSION.RELEASE)
    networkDataCollection.putString("app_version", MccServiceSettings.getAptusVersion())
    networkDataCollection.putString("app_platform", "android")
    networkDataCollection.putInt("app_operator", MccServiceSettings.appOperator)

    val locale = Locale.getDefault()
    networkDataCollection.putString("device_language", locale.language)
    // The locale joins language and country with an underscore. For example, en and US give en_US,
    // while an empty country gives en_.
    networkDataCollection.putString("device_locale", locale.language + "_" + locale.country)

    val msisdn = MccServiceSettings.getMsisdn(context.applicationContext)
    // A null or blank MSISDN is skipped, so the key is present only with visible content.
    if (msisdn?.isNotBlank() == true) {
        networkDataCollection.putString("msisdn", msisdn)
    }

    val imsi = MccServiceSettings.getImsi(context.applicationContext, simIdentifier)
    if (imsi != null) {
        networkDataCollection.putString("subscriber_id", imsi)
    }

    // The IMEI is written twice, as imei and as device_id, with the same value.
    val imei = BralatroTools.getImei(context.applicationContext, simIdentifier)
    if (imei != null) {
        networkDataCollection.putString("imei", imei)
        networkDataCollection.putString("device_id", imei)
    }

    val simSerialNumber = BralatroTools.getSimSerialNumber(context.applicationContext)
    if (simSerialNumber != null) {
        networkDataCollection.putString("sim_serial_number", simSerialNumber)
    }

    // Unlike the nullable identifiers above, sim_mcc and sim_mnc are always written from the
    // integer pair.
    val (mcc, mnc) = BralatroTools.getSimMccMncInt(context, simIdentifier)
    networkDataCollection.putInt("sim_mcc", mcc)
    networkDataCollection.putInt("sim_mnc", mnc)

    networkDataCollection.putBoolean("is_dual_sim", sim.dataSimOnly)
    networkDataCollection.putInt("collection_sim_slot", sim.subId)
    // The SIM counts as a voice SIM when it is not data-only, or when its subId equals
    // SimTelephony.voiceAccessSim.
    networkDataCollection.putBoolean("is_voice_sim",
        !sim.dataSimOnly || sim.subId == SimTelephony.voiceAccessSim)
    networkDataCollection.putBoolean("is_data_sim", sim.isCollectionEnabled())

    val profileId = MccServiceSettings.getProfileId(context.applicationContext, simMccMnc)
    if (profileId != null) {
        networkDataCollection.putInt("profile_id", profileId.toInt())
    }

    // Cell data
    val cellSource = networkStateRepository.cellSource
    // This flag becomes true only if the serving-cell read returned data. It later decides whether
    // service_state may be inferred.
    var allowedToReadCellData = false
    val cellData = cellSource.collectCells(10, false)

    if (cellData != null) {
        allowedToReadCellData = true
        populateDataCollection(cellData, networkDataCollection)
    }

    val collectCellNeighbours = MccServiceSettings.getCollectCellNeighbours(
        context.applicationContext, simMccMnc)
    if (collectCellNeighbours) {
        val maxNeighbours = MccServiceSettings.getMaxCellNeighbours(
            context.applicationContext, simMccMnc)
        // The return value of this call is ignored. Neighbours are read from neighbourList right
        // after it, and a null list writes nothing.
        cellSource.collectCells(maxNeighbours, true)
        val neighbours = cellSource.neighbourList.value
        if (neighbours != null) {
            populateDataCollection(neighbours, networkDataCollection)
        }
    }

    // Network data (Wi-Fi + mobile)
    val maxHotspots = MccServiceSettings.getMaxWifiHotspots(
        context.applicationContext, simMccMnc)
    // Requested hotspot count: a configured 0 stays 0, and when neighboursIdentified is true the
    // configured maximum is used. Otherwise exactly one is requested. For example, a maximum of 5
    // without identified neighbours requests 1.
    val wifiHotspotsRequested = if (maxHotspots == 0 || neighboursIdentified) {
        maxHotspots
    } else {
        1
    }

    val networkData = networkStateRepository.networkSource.collectSnapshot(wifiHotspotsRequested)
    // The same sim.isCollectionEnabled() value is written as is_data_sim above and used here as
    // includeMobile, so the two always agree.
    populateDataCollection(networkData, networkDataCollection, sim.isCollectionEnabled())

    // This check must run after the network snapshot is written. If the snapshot gave no
    // service_state but a serving cell was read, the device is recorded as in_service.
    if (!networkDataCollection.containsKey("service_state") && allowedToReadCellData) {
        networkDataCollection.putString("service_state", "in_service")
    }

    // Network operator
    val telephonyState = networkStateRepository.telephonyStateSource.readSimDetails()
    populateDataCollection(telephonyState, networkDataCollection)

    // Location
    if (networkStateRepository.getLocationState() != null) {
        // The repository's current location is preferred. Only when it is null is the last known
        // GPS fix from LocationManager tried, and only with fine location permission.
        networkStateRepository.getLocationState()?.let { location ->
            populateDataCollection(location, networkDataCollection)
        }
    } else {
        // Fall back to last known GPS location
        val locationTracker = networkStateRepository.locationSource
        var locationData: LocationData? = null
        try {
            // Any exception from the service lookup, the cast or the last-known query is caught
            // and leaves locationData null. In that case this step adds no location keys.
            val locationManager = locationTracker.context.getSystemService(
                Context.LOCATION_SERVICE) as android.location.LocationManager
            var lastGpsLocation: Location? = null
            if (PermissionChecker.checkSelfPermission(locationTracker.context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
                // This cached fix comes with no age check, so it can be arbitrarily old relative
                // to the rest of the report.
                lastGpsLocation = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)
            }
            if (lastGpsLocation != null) {
                locationData = locationTracker.toLocationData(lastGpsLocation)
            }
        } catch (e: Exception) {
            // Ignore
        }
        if (locationData != null) {
            populateDataCollection(locationData, networkDataCollection)
        }
    }

    // Location from NetworkLocationSource (from network provider)
    if (networkStateRepository.networkLocationSource.updates.value != null) {
        // Same pattern for the network-location source: its current value first, otherwise the
        // cached NETWORK_PROVIDER fix, again only with fine location permission. Because the
        // writer keys by provider, a gps fix from the step above and a network fix here fill
        // separate key groups.
        networkStateRepository.networkLocationSource.updates.value?.let { networkLocationData ->
            populateDataCollection(networkLocationData, networkDataCollection)
        }
    } else {
        val locationTracker = networkStateRepository.networkLocationSource
        var networkLoc: LocationData? = null
        try {
            val locationManager = locationTracker.context.getSystemService(
                Context.LOCATION_SERVICE) as android.location.LocationManager
            var lastNetworkLocation: Location? = null
            if (PermissionChecker.checkSelfPermission(locationTracker.context,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
                // Fine location permission is the only permission checked before reading the
                // network provider's cached fix.
                lastNetworkLocation = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER)
            }
            if (lastNetworkLocation != null) {
                networkLoc = locationTracker.toLocationData(lastNetworkLocation)
            }
        } catch (e: Exception) {
            // Ignore
        }
        // After both location steps, the battery state from telephonyDataSource is written last,
        // and the same collection is returned.
        if (networkLoc != null) {
            populateDataCollection(networkLoc, networkDataCollection)
        }
    }

    // Device status
    return populateDataCollection(networkStateRepository.telephonyDataSource.readBatteryState(), networkDataCollection)
}

/**
 * Gets details for data sending.
 */
@Throws(JSONException::class)
fun getDetailsForDataSending(context: Context, simMccMnc: String): String? {
    // The details start as a JSON object. Nullable settings are added only when present, while
    // operator_id and the build fields are always added.
    val jsonDetails = JSONObject()

    MccServiceSettings.getUniqueInstallationId(context)?.let {
        jsonDetails.put("installation_id", it)
    }

    MccServiceSettings.appType?.let {
        jsonDetails.put("app_type", it)
    }

    jsonDetails.put("operator_id", MccServiceSettings.appOperator)

    MccServiceSettings.getMsisdn(context)?.let {
        jsonDetails.put("msisdn", it)
    }

    jsonDetails.put("os_platform", "android")
    jsonDetails.put("os_version", Build.VERSION.RELEASE)
    jsonDetails.put("build_number", Build.DISPLAY)
    jsonDetails.put("handset_manufacturer", Build.MANUFACTURER)
    jsonDetails.put("handset_model", Build.MODEL)

    var appVersion = MccServiceSettings.getAptusVersion()
    // Versions longer than 24 characters keep only their first 24; for example, a 30-character
    // version loses its last 6.
    if (appVersion.length > 0 && appVersion.length > 24) {
        appVersion = appVersion.substring(0, 24)
    }
    jsonDetails.put("app_version", appVersion)

    // Try to get the package version of the SDK hosting app
    try {
        val packageManager = context.packageManager
        val packageName = context.packageName
        // Any failure reading the host package version is logged and only hosting_app_version is
        // omitted, including when versionName is null and !! throws. The other keys are
        // unaffected.
        val verApp = BralatroTools.getPackageInfoCompat(packageManager, packageName).versionName!!
        val hostingAppVersion = if (verApp.isNotEmpty() && verApp.length > 24) {
            verApp.substring(0, 24)
        } else {
            verApp
        }
        jsonDetails.put("hosting_app_version", hostingAppVersion)
    } catch (e: Exception) {
        BralatroTools.logException("getDetailsForDataSending", e)
    }

    var simMcc = 0
    var simMnc = 0
    try {
        // The first three characters are read as the MCC and the rest as the MNC. For example,
        // 310260 gives 310 and 260, and 31001 gives 310 and 1, so a leading zero is lost. With 310
        // alone, the MCC parses but the empty MNC throws, leaving simMnc at 0.
        simMcc = simMccMnc.substring(0, 3).toInt()
        simMnc = simMccMnc.substring(3).toInt()
    } catch (e: Exception) {
        BralatroTools.logException("getDetailsForDataSending", e)
    }

    if (simMcc >= 0)
        jsonDetails.put("sim_mcc", simMcc)
    if (simMnc >= 0)
        jsonDetails.put("sim_mnc", simMnc)

    // Find the matching sim card
    val simCardInstances = SimTelephony.SimUtils.getAllInstances(context)
    // Every SIM whose MCC/MNC string equals the argument adds carrier keys. If two SIMs match, the
    // second one's values are put after the first's under the same keys.
    for (simCard in simCardInstances) {
        if (BralatroTools.getSimMccMnc(context, simCard.simIdentifier).toString() == simMccMnc) {
            val simIdentifier = simCard.simIdentifier
            BralatroTools.getSimCarrierName(context, simIdentifier)?.let {
                jsonDetails.put("sim_carriername", it)
            }
            BralatroTools.getSimCountryIso(context, simIdentifier)?.let {
                jsonDetails.put("sim_countryiso", it)
            }
            BralatroTools.getSimSlotCount(context, simIdentifier)?.let {
                jsonDetails.put("sim_slot_count", it.toInt())
            }
        }
    }

    // The serialised object has its outer braces removed so the caller can splice the fields into
    // another JSON object. The function returns null only if nothing remains.
    val details = jsonDetails.toString().removePrefix("{").removeSuffix("}")
    return if (details.isNotEmpty()) details else null
}

/**
 * Gets the JSON service object for reporting.
 */
fun getJsonServiceObject(context: Context, simIdentifier: SimIdentifier): JSONObject {
    val json = JSONObject()
    try {
        // The whole body is guarded by one try. An exception at any point returns the keys put so
        // far, which may be an empty object.
        val networkStateRepository = NetworkStateRepository.Factory.getInstance(context, simIdentifier)

        val cellData = networkStateRepository.cellSource.collectCells(10, false)
        if (cellData != null) {
            cellData.cellId?.let { json.put("cid", it.toLong()) }
            cellData.lac?.let { json.put("lac", it.toInt()) }
            cellData.tac?.let { json.put("tac", it.toInt()) }
            cellData.mcc?.let { json.put("mcc", it.toInt()) }
            cellData.mnc?.let { json.put("mnc", it.toInt()) }
            cellData.dbm?.let { json.put("signal", it.toInt()) }
            cellData.radioType?.let { json.put("technology", it) }
        }

        // The snapshot requests zero hotspots because no Wi-Fi data is used here. Mobile state has
        // only two values in this summary: a null mobileConnected writes nothing, and disabled is
        // never reported.
        val networkData = networkStateRepository.networkSource.collectSnapshot(0)
        networkData.serviceState?.let { json.put("service_state", it) }
        networkData.callState?.let { json.put("call_state", it) }
        networkData.mobileConnected?.let { connected ->
            json.put("mobile_data_state", if (connected) "connected" else "disconnected")
        }
    } catch (e: Exception) {
        // ignore
    }
    return json
}
