/*
 * Holds one measurement snapshot as a map from raw key names to loosely typed values, and converts
 * it into an Avro event or into nested JSON. Producers fill it through the put methods. Each
 * two-argument put also calls generateUid, which rewrites the uid and time stamps; the
 * three-argument forms given false keep them, as the copy constructor and AlertEvent's duration
 * write require. setEventType tags a snapshot from numeric type and subtype ids. Typed getters map
 * stored text and numbers to Avro enums and records, and toAvroEvent and toJsonString assemble
 * those. AlertEvent pairs a start snapshot with an end snapshot and links them.
 */
package com.bralatro.mcc.api.types

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.core.CellData
import app.core.TimeOffsetManager
import app.core.WifiScan
import core.toIdentityValue
import core.toSoftwareVersionValue
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.avroevent.AvroEvent
import com.bralatro.mcc.avroevent.BatteryStatusEnum
import com.bralatro.mcc.avroevent.CallStateEnum
import com.bralatro.mcc.avroevent.CellNeighbourRecord
import com.bralatro.mcc.avroevent.DuplexModeEnum
import com.bralatro.mcc.avroevent.EventAutoRecord
import com.bralatro.mcc.avroevent.EventAutoTypeEnum
import com.bralatro.mcc.avroevent.EventCallRecord
import com.bralatro.mcc.avroevent.EventCallTypeEnum
import com.bralatro.mcc.avroevent.EventDataExperienceTestRecord
import com.bralatro.mcc.avroevent.EventHttppageloadRecord
import com.bralatro.mcc.avroevent.EventNetworkChangeRecord
import com.bralatro.mcc.avroevent.EventNetworkChangeTypeEnum
import com.bralatro.mcc.avroevent.EventSpeedtestErrorCodeEnum
import com.bralatro.mcc.avroevent.EventSpeedtestPointRecord
import com.bralatro.mcc.avroevent.EventSpeedtestRecord
import com.bralatro.mcc.avroevent.EventTypeEnum
import com.bralatro.mcc.avroevent.EventVideoStreamSessionCloseReasonEnum
import com.bralatro.mcc.avroevent.EventVideoStreamSessionMediaStreamTypeEnum
import com.bralatro.mcc.avroevent.EventVideoStreamSessionMediaTypeEnum
import com.bralatro.mcc.avroevent.EventVideoStreamSessionRecord
import com.bralatro.mcc.avroevent.EventVideoStreamSessionSequencePositionEnum
import com.bralatro.mcc.avroevent.EventVideostreamtestPointRecord
import com.bralatro.mcc.avroevent.EventVideostreamtestRecord
import com.bralatro.mcc.avroevent.EventVideostreamtestTestRecord
import com.bralatro.mcc.avroevent.HttpErrorCodeEnum
import com.bralatro.mcc.avroevent.MobileDataNrStateEnum
import com.bralatro.mcc.avroevent.MobileDataStateEnum
import com.bralatro.mcc.avroevent.MobileDataTechnologyEnum
import com.bralatro.mcc.avroevent.PermissionEnum
import com.bralatro.mcc.avroevent.ServiceStateEnum
import com.bralatro.mcc.avroevent.ServingCellTechnologyEnum
import com.bralatro.mcc.avroevent.WifiHotspotRecord
import com.bralatro.mcc.avroevent.WifiSecurityEnum
import com.bralatro.mcc.avroevent.WifiStateEnum
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements Serializable, and its only instance field is mData, so Java serialization writes
 * exactly the map and whatever values are stored in it.
 */
class DataCollection: Serializable {

    /**
     * Backing store for every getter and put. ConcurrentHashMap refuses null keys and values with
     * NullPointerException, which is why each put returns early on a null key or value. A missing
     * key reads back as null through get. The typed readers and toJsonString treat the text "null"
     * the same as a missing value.
     */
    private var mData = ConcurrentHashMap<String, Any>()

    /**
     * Chooses between the stored GPS and network fixes with compareLocations(gps, network). A
     * result of 0 returns the GPS fix and 1 the network fix; -1, meaning neither fix exists or
     * both have time 0, returns null. Example: GPS at 200000 ms with accuracy 5 and network at
     * 400000 ms with accuracy 30 give a delta of -200000, which is inside five minutes and more
     * accurate, so GPS wins. The getter holds the instance lock, which is reentrant with the
     * synchronized location getters it calls and is shared with toAvroEvent and toJsonString.
     */
    val bestLocation: Location?
        @Synchronized
        get() {
            try {
                val gpsLocation = this.gpsLocation
                val networkLocation = this.networkLocation

                val result = compareLocations(gpsLocation, networkLocation)

                return when (result) {
                    1 -> networkLocation
                    0 -> gpsLocation
                    -1 -> null
                    else -> null
                }
            } catch (e: Exception) {
                // Any failure while building or comparing the fixes is logged and reported as no
                // location, not thrown to the caller.
                BralatroTools.logException(javaClass.name, e)

                return null
            }

        }


    /**
     * Rebuilds a GPS Location from the gps_location_* keys. The fix time, accuracy, latitude and
     * longitude are all required. If any of them is absent, stored as the text "null", or not a
     * Number, its MAX_VALUE default comes back and the getter returns null.
     */
    val gpsLocation: Location?
        @Synchronized
        get() {
            val fixTime = getLong("gps_location_fix_time", Long.MAX_VALUE)
            val accuracy = getFloat("gps_location_accuracy", Float.MAX_VALUE)
            val lat = getDouble("gps_location_lat", Double.MAX_VALUE)
            val lon = getDouble("gps_location_lon", Double.MAX_VALUE)

            // MAX_VALUE marks a value that was not collected
            if (fixTime == Long.MAX_VALUE || accuracy == Float.MAX_VALUE || lat == Double.MAX_VALUE || lon == Double.MAX_VALUE) return null

            // Speed, altitude and bearing are optional. Each is copied only when it is stored, so
            // a fix stored without speed yields a Location whose speed was never set.
            val speed = getFloat("gps_location_speed", Float.MAX_VALUE)
            val alt = getDouble("gps_location_alt", Double.MAX_VALUE)
            val bearing = getFloat("gps_location_bearing", Float.MAX_VALUE)

            val location = Location(LocationManager.GPS_PROVIDER)
            // These !! cannot throw. With a non-null default the readers return that default
            // instead of null, and the check above has already returned on those defaults.
            location.time = fixTime!!
            location.accuracy = accuracy!!
            location.latitude = lat!!
            location.longitude = lon!!
            if (speed != Float.MAX_VALUE) location.speed = speed!!
            if (alt != Double.MAX_VALUE) location.altitude = alt!!
            if (bearing != Float.MAX_VALUE) location.bearing = bearing!!

            return location
        }

    /**
     * Applies the same rule as gpsLocation to the four required network_location_* keys. No speed,
     * altitude or bearing is read for network fixes, and the Location is tagged with the network
     * provider.
     */
    val networkLocation: Location?
        @Synchronized
        get() {
            val fixTime = getLong("network_location_fix_time", Long.MAX_VALUE)
            val accuracy = getFloat("network_location_accuracy", Float.MAX_VALUE)
            val lat = getDouble("network_location_lat", Double.MAX_VALUE)
            val lon = getDouble("network_location_lon", Double.MAX_VALUE)

            // MAX_VALUE marks a value that was not collected
            if (fixTime == Long.MAX_VALUE || accuracy == Float.MAX_VALUE || lat == Double.MAX_VALUE || lon == Double.MAX_VALUE) return null

            val location = Location(LocationManager.NETWORK_PROVIDER)
            location.time = fixTime!!
            location.accuracy = accuracy!!
            location.latitude = lat!!
            location.longitude = lon!!

            return location
        }

    /**
     * Returns the uid written by generateUid, or an empty string when none is stored, as in a
     * snapshot copied from a null source.
     */
    val uid: String
        get() = getString("uid", "") ?: ""

    /**
     * Converts the stored permission list into Avro enums. A missing key gives an empty list.
     * Entries other than "location" and "telephony" are skipped, so a list holding "location" and
     * "camera" yields only LOCATION.
     */
    val permissions: List<PermissionEnum>
        get() {
            try {
                if (get("event_permissions") == null) return emptyList()
                val result = mutableListOf<PermissionEnum>()

                (get("event_permissions") as PermissionsList).also {
                    it.forEach { perm ->
                        when(perm) {
                            "location" -> result.add(PermissionEnum.LOCATION)
                            "telephony" -> result.add(PermissionEnum.TELEPHONY)
                        }
                    }
                }
                return result

            } catch (e: Exception) {
                // A value that is not a PermissionsList makes the cast above throw
                // ClassCastException. The exception is logged here and the getter falls through to
                // the empty list.
                BralatroTools.logException(javaClass.name, e)
            }
            return emptyList()
        }

    /**
     * Maps the stored lowercase service state text to the Avro enum. The comparison uses equality
     * on the raw value, so anything other than these exact strings, including a missing key or a
     * non-String value, gives null.
     */
    val serviceState: ServiceStateEnum?
        get() {
            val serviceState = get("service_state")

            return when {
                serviceState == "in_service"      -> ServiceStateEnum.IN_SERVICE
                serviceState == "out_of_service"  -> ServiceStateEnum.OUT_OF_SERVICE
                serviceState == "emergency_only"  -> ServiceStateEnum.EMERGENCY_ONLY
                serviceState == "telephony_off"   -> ServiceStateEnum.TELEPHONY_OFF
                serviceState == "searching"       -> ServiceStateEnum.SEARCHING
                serviceState == "denied"          -> ServiceStateEnum.DENIED
                else                              -> null
            }

        }

    /**
     * Follows the same pattern for battery status. The _ac and _usb variants map to their own
     * constants, and an unknown or missing value gives null.
     */
    val batteryStatus: BatteryStatusEnum?
        get() {
            val data = get("battery_status")

            return when {
                data == "full"        -> BatteryStatusEnum.FULL
                data == "full_ac"     -> BatteryStatusEnum.FULL_AC
                data == "full_usb"    -> BatteryStatusEnum.FULL_USB
                data == "charging"    -> BatteryStatusEnum.CHARGING
                data == "charging_ac" -> BatteryStatusEnum.CHARGING_AC
                data == "charging_usb"-> BatteryStatusEnum.CHARGING_USB
                data == "discharging" -> BatteryStatusEnum.DISCHARGING
                else -> null
            }
        }

    /**
     * Returns -1 when time_stamp is missing or is not a Number.
     */
    val timestamp: Long?
        get() = getLong("time_stamp", -1L)

    /**
     * Matches network_type against each constant's toString(), so the stored text must equal it
     * exactly, including letter case. Any other value, or a missing key, gives null.
     */
    val mobileDataTechnology: MobileDataTechnologyEnum?
        get() = when (get("network_type")) {
            MobileDataTechnologyEnum.GPRS.toString() -> MobileDataTechnologyEnum.GPRS
            MobileDataTechnologyEnum.EDGE.toString() -> MobileDataTechnologyEnum.EDGE
            MobileDataTechnologyEnum.UMTS.toString() -> MobileDataTechnologyEnum.UMTS
            MobileDataTechnologyEnum.HSDPA.toString() -> MobileDataTechnologyEnum.HSDPA
            MobileDataTechnologyEnum.CDMA.toString() -> MobileDataTechnologyEnum.CDMA
            MobileDataTechnologyEnum.SIP.toString() -> MobileDataTechnologyEnum.SIP
            MobileDataTechnologyEnum.EVDO_REV0.toString() -> MobileDataTechnologyEnum.EVDO_REV0
            MobileDataTechnologyEnum.EVDO_REVA.toString() -> MobileDataTechnologyEnum.EVDO_REVA
            MobileDataTechnologyEnum.EVDO_REVB.toString() -> MobileDataTechnologyEnum.EVDO_REVB
            MobileDataTechnologyEnum.X1RTT.toString() -> MobileDataTechnologyEnum.X1RTT
            MobileDataTechnologyEnum.HSUPA.toString() -> MobileDataTechnologyEnum.HSUPA
            MobileDataTechnologyEnum.HSPA.toString() -> MobileDataTechnologyEnum.HSPA
            MobileDataTechnologyEnum.IDEN.toString() -> MobileDataTechnologyEnum.IDEN
            MobileDataTechnologyEnum.LTE.toString() -> MobileDataTechnologyEnum.LTE
            MobileDataTechnologyEnum.EHRPD.toString() -> MobileDataTechnologyEnum.EHRPD
            MobileDataTechnologyEnum.HSPAP.toString() -> MobileDataTechnologyEnum.HSPAP
            MobileDataTechnologyEnum.NR.toString() -> MobileDataTechnologyEnum.NR
            else -> null
        }

    /**
     * Stored mobile data states are lowercase text. An unrecognised or missing state gives null.
     */
    val mobileDataState: MobileDataStateEnum?
        get() {
            val state = get("mobile_data_state")

            return when {
                state == "disconnected" -> MobileDataStateEnum.DISCONNECTED
                state == "connected" -> MobileDataStateEnum.CONNECTED
                state == "disabled" -> MobileDataStateEnum.DISABLED
                state == "disabled_available" -> MobileDataStateEnum.DISABLED_AVAILABLE
                state == "disconnected_available" -> MobileDataStateEnum.DISCONNECTED_AVAILABLE
                state == "unavailable" -> MobileDataStateEnum.UNAVAILABLE
                else -> null
            }
        }


    /**
     * Unlike the other state readers, nr_state is matched in upper case. A stored "connected"
     * gives null here; only "CONNECTED" maps.
     */
    val mobileDataNrState: MobileDataNrStateEnum?
        get() {
            val state = get("nr_state")

            return when {
                state == "CONNECTED" -> MobileDataNrStateEnum.CONNECTED
                state == "AVAILABLE" -> MobileDataNrStateEnum.AVAILABLE
                state == "UNAVAILABLE" -> MobileDataNrStateEnum.UNAVAILABLE
                else -> null
            }
        }

    /**
     * The cast to String? throws ClassCastException when wifi_state holds a non-String value such
     * as an Int. A missing key passes the cast as null and reaches the else branch.
     */
    val wifiState: WifiStateEnum?
        get() {
            return when(get("wifi_state") as String?) {

                "connected" -> WifiStateEnum.CONNECTED
                "disconnected" -> WifiStateEnum.DISCONNECTED
                "disabled" -> WifiStateEnum.DISABLED
                "unavailable" -> WifiStateEnum.UNAVAILABLE

                // value could be null, or for example an empty string
                else -> null

            }
        }

    /**
     * Converts the stored wifi scan list into Avro hotspot records. A missing wifi_hotspots key
     * returns null, not an empty list; an empty stored list gives an empty result.
     */
    val hotspots: ArrayList<WifiHotspotRecord>?
        get() {
            if (get("wifi_hotspots") == null) return null

            val hotspots = ArrayList<WifiHotspotRecord>()
            (get("wifi_hotspots") as ArrayList<*>).forEach {
                // Every element must be a WifiScan. Any other element throws ClassCastException
                // out of this getter, and toAvroEvent's catch is what stops it there.
                val wifiScan = it as WifiScan

                val hotspot = WifiHotspotRecord()
                hotspot.isConnected = wifiScan.isConnected
                // A null bssid or ssid is left unset on the record rather than assigned.
                if(wifiScan.bssid != null)hotspot.bssid = wifiScan.bssid
                if(wifiScan.ssid != null)hotspot.ssid = wifiScan.ssid
                hotspot.signal = wifiScan.signal
                // Only wpa, wep and open set a security value. Any other scan security text leaves
                // wifiSecurity unset.
                when (wifiScan.security) {
                    "wpa"   -> hotspot.wifiSecurity = WifiSecurityEnum.WPA
                    "wep"   -> hotspot.wifiSecurity = WifiSecurityEnum.WEP
                    "open"  -> hotspot.wifiSecurity = WifiSecurityEnum.OPEN
                }
                hotspot.frequencyBand = wifiScan.frequency
                hotspots.add(hotspot)
            }

            return hotspots
        }

    /**
     * Returns -1 when cell_location_gsm_mcc is missing or not a Number. This value feeds the
     * placeholder speed test points, so those points carry -1 in that case.
     */
    val networkMcc: Int?
        get() = getInt("cell_location_gsm_mcc", -1)

    /**
     * Uses the same -1 default as networkMcc, and also feeds the placeholder speed test points.
     */
    val networkMnc: Int?
        get() = getInt("cell_location_gsm_mnc", -1)

    /**
     * Maps the stored cell type to generation constants. "unknown", a missing key and any other
     * text all give null.
     */
    val servingCellTechnology: ServingCellTechnologyEnum?
        get() {

            return when (get("cell_location_type")) {
                "gsm"       -> ServingCellTechnologyEnum.T2G
                "umts"      -> ServingCellTechnologyEnum.T3G
                "lte"       -> ServingCellTechnologyEnum.T4G
                "nr"        -> ServingCellTechnologyEnum.T5G
                "unknown"   -> null
                // value could be null, or for example an empty string
                else        -> null
            }

        }

    /**
     * Uses a null default rather than getInt's usual 0, so a missing signal stays absent in the
     * placeholder speed test points instead of reading as 0.
     */
    val signal: Int?
        get() = getInt("signal_strength", null)

    /**
     * Maps event_type text to the Avro enum. The text comes from setEventType, either as an
     * override or as the raw EVENT_TYPES name. Values outside this list, for example
     * "check_status" left for type 4 or "speedtestag" from type 5 subtype 16, are logged and give
     * null.
     */
    val eventType: EventTypeEnum?
        get() {
            return when(get("event_type")) {
                "auto"                  -> EventTypeEnum.AUTO
                "marked"                -> EventTypeEnum.MARKED
                "speedtest"             -> EventTypeEnum.SPEEDTEST
                "call"                  -> EventTypeEnum.CALL
                "wifi"                  -> EventTypeEnum.WIFI
                "videostreamtest"       -> EventTypeEnum.VIDEOSTREAMTEST
                "httppageload"          -> EventTypeEnum.HTTPPAGELOAD
                "network_change"        -> EventTypeEnum.NETWORKCHANGE
                "sms"                   -> EventTypeEnum.SMS
                "smstest"               -> EventTypeEnum.SMSTEST
                "emailtest"             -> EventTypeEnum.EMAILTEST
                "youtubetest"           -> EventTypeEnum.YOUTUBETEST
                "dataexperiencetest"    -> EventTypeEnum.DATAEXPERIENCETEST
                "videostreamingsession" -> EventTypeEnum.VIDEOSTREAMSESSION
                else                                -> {
                    // value could be null, or for example an empty string:
                    BralatroTools.log(javaClass.name, "EVENT_TYPE: ${get("event_type")}")
                    null
                }
            }

        }

    /**
     * Maps the stored call state text to the enum. Unknown or missing text gives null.
     */
    val callState: CallStateEnum?
        get() = when(get("call_state")) {
            "idle"       -> CallStateEnum.IDLE
            "ringing"    -> CallStateEnum.RINGING
            "off_hook"   -> CallStateEnum.OFF_HOOK

            // value could be null, or for example an empty string
            else -> null
        }

    /**
     * Builds a network change record only when a recognised type is stored. The else branch
     * returns null from the whole getter and discards the record created above.
     */
    val networkChangeRecord: EventNetworkChangeRecord?
        get() {
            val record = EventNetworkChangeRecord()

            record.type = when(get("network_change_type")) {
                "signal_change"             ->  EventNetworkChangeTypeEnum.SIGNAL_CHANGE
                "cell_change"               ->  EventNetworkChangeTypeEnum.CELL_CHANGE
                "mnc_change"                ->  EventNetworkChangeTypeEnum.MNC_CHANGE
                "first_roaming_internet"    ->  EventNetworkChangeTypeEnum.FIRST_ROAMING_INTERNET

                // value could be null, or for example an empty string
                else -> return null
            }

            return record
        }

    /**
     * Maps the stored duplex text to the enum. Any other text or a missing key gives null.
     */
    val duplexMode: DuplexModeEnum?
        get() = when(get("duplex_mode")) {
            "unknown"   -> DuplexModeEnum.UNKNOWN
            "fdd"       -> DuplexModeEnum.FDD
            "tdd"       -> DuplexModeEnum.TDD

            // value could be null, or for example an empty string
            else -> null
        }

    /**
     * Assembles the speed test record from flat keys plus the stored download and upload point
     * arrays. Any JSONException or ClassCastException raised while reading the points leaves this
     * getter and is caught by toAvroEvent.
     */
    val speedtestRecord: EventSpeedtestRecord
        get() {
            val speedtestEvent = EventSpeedtestRecord()

            // Rates, sizes and durations use getInt's default of 0, so a missing value becomes 0
            // here rather than null.
            speedtestEvent.downlinkRateMax = getInt("download_max")
            speedtestEvent.uplinkRateMax = getInt("upload_max")
            speedtestEvent.downlinkRateAvg = getInt("download_avg")
            speedtestEvent.uplinkRateAvg = getInt("upload_avg")
            speedtestEvent.pingJitter = getInt("data_ping_jitter")
            speedtestEvent.pingTime = getInt("data_ping_time")

            speedtestEvent.totalDownloaded = getInt("download_size")
            speedtestEvent.totalUploaded = getInt("upload_size")
            speedtestEvent.totalDownloadDuration = getInt("download_duration")
            speedtestEvent.totalUploadDuration = getInt("upload_duration")

            // URLs default to null when missing. getString turns a stored non-String value into
            // text.
            speedtestEvent.downloadUrl = getString("download_url")
            speedtestEvent.uploadUrl = getString("upload_url")
            speedtestEvent.pingUrl = getString("data_ping_url")

            speedtestEvent.downloadMultithreaded = getBoolean("download_multithreaded", false)

            // This twelve-entry error table is repeated for upload and ping below and in the data
            // experience record. Text outside it, or a missing key, gives null. A change must be
            // made in every copy.
            speedtestEvent.downloadErrorCode = when(get("download_error_code")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            speedtestEvent.uploadErrorCode = when(get("upload_error_code")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            speedtestEvent.pingErrorCode = when(get("ping_error_code")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            // The download series always has at least one point. With no stored array, a single
            // placeholder point is built from the snapshot's current state.
            val downloadPoints = mutableListOf<EventSpeedtestPointRecord>()

            // The cast throws ClassCastException if the key holds anything other than a JSONArray,
            // for example a String.
            val downDataPoints = mData.get("data_download_points") as JSONArray?
            if (downDataPoints == null) {
                // In the placeholder point, elapsed, rate, size, cid and lac are 0. State,
                // technology, call state, signal, mnc and mcc come from this snapshot's own
                // getters.
                val defaultPoint = EventSpeedtestPointRecord()
                defaultPoint.elapsed = 0
                defaultPoint.rate = 0
                defaultPoint.serviceState = serviceState
                defaultPoint.technology = servingCellTechnology
                defaultPoint.mobileDataState = mobileDataState
                defaultPoint.callState = callState
                defaultPoint.signal = signal
                defaultPoint.size = 0
                defaultPoint.cid = 0
                defaultPoint.lac = 0
                defaultPoint.mnc = networkMnc
                defaultPoint.mcc = networkMcc

                downloadPoints.add(defaultPoint)
            } else {
                // Builds one record per stored object, in array order, so the output keeps the
                // stored sequence of points.
                for (index in 0 until downDataPoints.length()) {
                    val singleDataPoint = EventSpeedtestPointRecord()

                    val dataPoint = downDataPoints.getJSONObject(index)
                    // Every point requires elapsed and rate. A missing one makes getInt throw
                    // JSONException, which ends the whole getter.
                    singleDataPoint.elapsed = dataPoint.getInt("elapsed")
                    singleDataPoint.rate = dataPoint.getInt("rate")


                    // Fetches the same array element again, so this is the same object as
                    // dataPoint.
                    val singleDataDownloadPoint = (mData.get("data_download_points") as JSONArray).getJSONObject(index)
                    // The presence test is a case-insensitive substring search over the object's
                    // whole JSON text, not a key lookup. If the test passes while the key itself
                    // is absent, get throws JSONException.
                    if(singleDataDownloadPoint.toString().contains("service_state", true)) {
                        singleDataPoint.serviceState = when (singleDataDownloadPoint.get("service_state")) {
                            "in_service" -> ServiceStateEnum.IN_SERVICE
                            "out_of_service" -> ServiceStateEnum.OUT_OF_SERVICE
                            "emergency_only" -> ServiceStateEnum.EMERGENCY_ONLY
                            "telephony_off" -> ServiceStateEnum.TELEPHONY_OFF
                            "searching" -> ServiceStateEnum.SEARCHING
                            "denied" -> ServiceStateEnum.DENIED
                            else -> null
                        }
                    }

                    // Points recognise only gsm, umts and lte. Any other text, nr included, sets
                    // technology to null.
                    if(singleDataDownloadPoint.toString().contains("technology", true)) {
                        singleDataPoint.technology = when (singleDataDownloadPoint.get("technology")) {
                            "gsm" -> ServingCellTechnologyEnum.T2G
                            "umts" -> ServingCellTechnologyEnum.T3G
                            "lte" -> ServingCellTechnologyEnum.T4G
                            else -> null
                        }
                    }

                    if(singleDataDownloadPoint.toString().contains("mobile_data_state", true)) {
                        singleDataPoint.mobileDataState = when (singleDataDownloadPoint.get("mobile_data_state")) {
                            "disconnected" -> MobileDataStateEnum.DISCONNECTED
                            "connected" -> MobileDataStateEnum.CONNECTED
                            "disabled" -> MobileDataStateEnum.DISABLED
                            "disabled_available" -> MobileDataStateEnum.DISABLED_AVAILABLE
                            "disconnected_available" -> MobileDataStateEnum.DISCONNECTED_AVAILABLE
                            "unavailable" -> MobileDataStateEnum.UNAVAILABLE
                            else -> null
                        }
                    }

                    // An unrecognised state or technology in a point sets the field to null; it
                    // does not leave the field as it was.
                    if(singleDataDownloadPoint.toString().contains("call_state", true)) {
                        singleDataPoint.callState = when (singleDataDownloadPoint.get("call_state")) {
                            "idle" -> CallStateEnum.IDLE
                            "ringing" -> CallStateEnum.RINGING
                            "off_hook" -> CallStateEnum.OFF_HOOK
                            else -> null
                        }
                    }

                    // Signal and size are read together, so a point that carries signal must also
                    // carry size. Cid, lac, mnc and mcc are read only inside this block, so a
                    // point without signal leaves all of them unset.
                    if (dataPoint.toString().contains("signal", true)) {
                        singleDataPoint.signal = dataPoint.getInt("signal")
                        singleDataPoint.size = dataPoint.getInt("size")
                        // Cid is checked as a Long first, because an Int cannot hold values above
                        // 2147483647. A cid of 3000000000 fails the check and stays unset.
                        if (dataPoint.toString().contains("cid", true) && dataPoint.getLong("cid") <= Int.MAX_VALUE) singleDataPoint.cid = dataPoint.getInt("cid")

                        if(dataPoint.toString().contains("lac", true)) singleDataPoint.lac = dataPoint.getInt("lac")

                        if(dataPoint.toString().contains("mnc", true)) singleDataPoint.mnc = dataPoint.getInt("mnc")

                        if(dataPoint.toString().contains("mcc", true)) singleDataPoint.mcc = dataPoint.getInt("mcc")
                    }
                    downloadPoints.add(singleDataPoint)
                }
            }

            // Assigned even when the list holds only the placeholder point.
            speedtestEvent.downloadPoints = downloadPoints

            // The upload series follows exactly the same rules as download, reading
            // data_upload_points. The two loops are separate copies, so a change to one must be
            // repeated in the other.
            val uploadPoints = mutableListOf<EventSpeedtestPointRecord>()

            val upDataPoints = mData.get("data_upload_points") as JSONArray?
            if (upDataPoints == null) {
                val defaultPoint = EventSpeedtestPointRecord()

                defaultPoint.elapsed = 0
                defaultPoint.rate = 0
                defaultPoint.serviceState = serviceState
                defaultPoint.technology = servingCellTechnology
                defaultPoint.mobileDataState = mobileDataState
                defaultPoint.callState = callState
                defaultPoint.signal = signal
                defaultPoint.size = 0
                defaultPoint.cid = 0
                defaultPoint.lac = 0
                defaultPoint.mnc = networkMnc
                defaultPoint.mcc = networkMcc

                uploadPoints.add(defaultPoint)
            } else {
                for (index in 0 until upDataPoints.length()) {
                    val singleDataPoint = EventSpeedtestPointRecord()

                    val dataPoint = upDataPoints.getJSONObject(index)
                    singleDataPoint.elapsed = dataPoint.getInt("elapsed")
                    singleDataPoint.rate = dataPoint.getInt("rate")


                    // The same array element as dataPoint, fetched a second time.
                    val singleDataUploadPoint = (mData.get("data_upload_points") as JSONArray).getJSONObject(index)
                    if(singleDataUploadPoint.toString().contains("service_state", true)) {
                        singleDataPoint.serviceState = when (singleDataUploadPoint.get("service_state")) {
                            "in_service" -> ServiceStateEnum.IN_SERVICE
                            "out_of_service" -> ServiceStateEnum.OUT_OF_SERVICE
                            "emergency_only" -> ServiceStateEnum.EMERGENCY_ONLY
                            "telephony_off" -> ServiceStateEnum.TELEPHONY_OFF
                            "searching" -> ServiceStateEnum.SEARCHING
                            "denied" -> ServiceStateEnum.DENIED
                            else -> null
                        }
                    }

                    if(singleDataUploadPoint.toString().contains("technology", true)) {
                        singleDataPoint.technology = when (singleDataUploadPoint.get("technology")) {
                            "gsm" -> ServingCellTechnologyEnum.T2G
                            "umts" -> ServingCellTechnologyEnum.T3G
                            "lte" -> ServingCellTechnologyEnum.T4G
                            else -> null
                        }
                    }

                    if(singleDataUploadPoint.toString().contains("mobile_data_state", true)) {
                        singleDataPoint.mobileDataState = when (singleDataUploadPoint.get("mobile_data_state")) {
                            "disconnected" -> MobileDataStateEnum.DISCONNECTED
                            "connected" -> MobileDataStateEnum.CONNECTED
                            "disabled" -> MobileDataStateEnum.DISABLED
                            "disabled_available" -> MobileDataStateEnum.DISABLED_AVAILABLE
                            "disconnected_available" -> MobileDataStateEnum.DISCONNECTED_AVAILABLE
                            "unavailable" -> MobileDataStateEnum.UNAVAILABLE
                            else -> null
                        }
                    }

                    if(singleDataUploadPoint.toString().contains("call_state", true)) {
                        singleDataPoint.callState = when (singleDataUploadPoint.get("call_state")) {
                            "idle" -> CallStateEnum.IDLE
                            "ringing" -> CallStateEnum.RINGING
                            "off_hook" -> CallStateEnum.OFF_HOOK
                            else -> null
                        }
                    }

                    if (dataPoint.toString().contains("signal", true)) {
                        singleDataPoint.signal = dataPoint.getInt("signal")
                        singleDataPoint.size = dataPoint.getInt("size")
                        if (dataPoint.toString().contains("cid", true) && dataPoint.getLong("cid") <= Int.MAX_VALUE) singleDataPoint.cid = dataPoint.getInt("cid")

                        if(dataPoint.toString().contains("lac", true)) singleDataPoint.lac = dataPoint.getInt("lac")

                        if(dataPoint.toString().contains("mnc", true)) singleDataPoint.mnc = dataPoint.getInt("mnc")

                        if(dataPoint.toString().contains("mcc", true)) singleDataPoint.mcc = dataPoint.getInt("mcc")
                    }
                    uploadPoints.add(singleDataPoint)
                }
            }

            speedtestEvent.uploadPoints = uploadPoints

            // DNS times default to 0 when missing.
            speedtestEvent.downloadDnsTime = getInt("download_dns_time", 0)
            speedtestEvent.uploadDnsTime = getInt("upload_dns_time", 0)
            speedtestEvent.pingDnsTime = getInt("ping_dns_time", 0)

            return speedtestEvent
        }



    /**
     * Builds the video stream test record. Unlike the speed test, missing tests or missing
     * download points give empty lists, with no placeholder point.
     */
    val videoStreamTestRecord: EventVideostreamtestRecord
        get() {
            val videoStreamEvent = EventVideostreamtestRecord()
            videoStreamEvent.totalDownloaded = getInt("video_test_total_downloaded")
            videoStreamEvent.totalDownloadDuration = getInt("video_test_total_download_duration")
            videoStreamEvent.setupTime = getInt("video_test_setup_time")

            videoStreamEvent.downloadRateMin = getInt("video_test_download_speed_min")
            videoStreamEvent.downloadRateMax = getInt("video_test_download_speed_max")
            videoStreamEvent.downloadRateAvg = getInt("video_test_download_speed_avg")

            videoStreamEvent.url = getString("video_test_url")

            // This five-entry table is smaller than the speed test table. Codes such as
            // NOT_EXECUTED or DNS_ERROR give null here.
            videoStreamEvent.errorCode = when(get("video_test_error_code")) {
                "NO_ERROR"          -> HttpErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> HttpErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> HttpErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> HttpErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> HttpErrorCodeEnum.INTERNAL_ERROR
                else                -> null
            }

            // Each stored test object must carry all six keys. A missing key throws JSONException
            // out of the getter.
            val tests = mutableListOf<EventVideostreamtestTestRecord>()
            val testData = mData.get("video_test_tests") as JSONArray?
            if (testData != null) {
                for (index in 0 until testData.length()) {
                    val videoStreamTest = EventVideostreamtestTestRecord()
                    val test = testData.getJSONObject(index)
                    videoStreamTest.bufferTime = test.getInt("buffer_time")
                    videoStreamTest.playTime = test.getInt("play_time")
                    videoStreamTest.bufferSize = test.getInt("buffer_size")
                    videoStreamTest.resolution = test.getInt("resolution")
                    videoStreamTest.rebufferTime = test.getInt("rebuffer_time")
                    videoStreamTest.rebufferCount = test.getInt("rebuffer_count")
                    tests.add(videoStreamTest)
                }
            }
            videoStreamEvent.tests = tests

            // Point parsing mirrors the speed test loops, including the substring presence test,
            // the technology table without nr, and the cid range check.
            val downloadPoints = mutableListOf<EventVideostreamtestPointRecord>()

            val downDataPoints = mData.get("video_test_download_points") as JSONArray?
            if (downDataPoints != null) {
                for (i in 0 until downDataPoints.length()) {
                    val singleVideoDownloadPoint = EventVideostreamtestPointRecord()

                    val videoDownloadPoint = downDataPoints.getJSONObject(i)
                    singleVideoDownloadPoint.elapsed = videoDownloadPoint.getInt("elapsed")
                    singleVideoDownloadPoint.rate = videoDownloadPoint.getInt("rate")

                    val singleVideoDownloadState = (mData.get("video_test_download_points") as JSONArray).getJSONObject(i)
                    if(singleVideoDownloadState.toString().contains("service_state", true)) {
                        singleVideoDownloadPoint.serviceState = when (singleVideoDownloadState.get("service_state")) {
                            "in_service" -> ServiceStateEnum.IN_SERVICE
                            "out_of_service" -> ServiceStateEnum.OUT_OF_SERVICE
                            "emergency_only" -> ServiceStateEnum.EMERGENCY_ONLY
                            "telephony_off" -> ServiceStateEnum.TELEPHONY_OFF
                            "searching" -> ServiceStateEnum.SEARCHING
                            "denied" -> ServiceStateEnum.DENIED
                            else -> null
                        }
                    }

                    if(singleVideoDownloadState.toString().contains("technology", true)) {
                        singleVideoDownloadPoint.technology = when (singleVideoDownloadState.get("technology")) {
                            "gsm" -> ServingCellTechnologyEnum.T2G
                            "umts" -> ServingCellTechnologyEnum.T3G
                            "lte" -> ServingCellTechnologyEnum.T4G
                            else -> null
                        }
                    }

                    if(singleVideoDownloadState.toString().contains("mobile_data_state", true)) {
                        singleVideoDownloadPoint.mobileDataState = when (singleVideoDownloadState.get("mobile_data_state")) {
                            "disconnected" -> MobileDataStateEnum.DISCONNECTED
                            "connected" -> MobileDataStateEnum.CONNECTED
                            "disabled" -> MobileDataStateEnum.DISABLED
                            "disabled_available" -> MobileDataStateEnum.DISABLED_AVAILABLE
                            "disconnected_available" -> MobileDataStateEnum.DISCONNECTED_AVAILABLE
                            "unavailable" -> MobileDataStateEnum.UNAVAILABLE
                            else -> null
                        }
                    }

                    if(singleVideoDownloadState.toString().contains("call_state", true)) {
                        singleVideoDownloadPoint.callState = when (singleVideoDownloadState.get("call_state")) {
                            "idle" -> CallStateEnum.IDLE
                            "ringing" -> CallStateEnum.RINGING
                            "off_hook" -> CallStateEnum.OFF_HOOK
                            else -> null
                        }
                    }

                    // As in the speed test loops, cid, lac, mnc and mcc are read only when the
                    // point's text contains signal.
                    if (videoDownloadPoint.toString().contains("signal", true)) {
                        singleVideoDownloadPoint.signal = videoDownloadPoint.getInt("signal")
                        singleVideoDownloadPoint.size = videoDownloadPoint.getInt("size")
                        if (videoDownloadPoint.toString()
                                .contains("cid", true) && videoDownloadPoint.getLong("cid") <= Int.MAX_VALUE
                        ) singleVideoDownloadPoint.cid = videoDownloadPoint.getInt("cid")

                        if(videoDownloadPoint.toString().contains("lac", true)) singleVideoDownloadPoint.lac = videoDownloadPoint.getInt("lac")

                        if(videoDownloadPoint.toString().contains("mnc", true)) singleVideoDownloadPoint.mnc = videoDownloadPoint.getInt("mnc")

                        if(videoDownloadPoint.toString().contains("mcc", true)) singleVideoDownloadPoint.mcc = videoDownloadPoint.getInt("mcc")
                    }
                    downloadPoints.add(singleVideoDownloadPoint)
                }
            }

            videoStreamEvent.downloadPoints = downloadPoints

            return videoStreamEvent
        }

    /**
     * Builds the data experience record. Every timing uses a null default, so a missing
     * measurement stays null instead of becoming 0.
     */
    val dataExperienceTestRecord: EventDataExperienceTestRecord
        get() {
            val dataExperienceEvent = EventDataExperienceTestRecord()
            dataExperienceEvent.downloadTime50Kb = getInt("dataexperience_test_download_50kb_time", null)
            // This key text must stay identical to its FIELD_MAPPINGS entry, because both read the
            // same stored key. The JSON output names the field download_100kb_time.
            dataExperienceEvent.downloadTime100Kb = getInt("dataexperience_test_download_100k_downloadb_time", null)
            dataExperienceEvent.downloadTime250Kb = getInt("dataexperience_test_download_250kb_time", null)

            dataExperienceEvent.downloadTime500Kb = getInt("dataexperience_test_download_500kb_time", null)
            dataExperienceEvent.downloadTime1Mb = getInt("dataexperience_test_download_1mb_time", null)

            dataExperienceEvent.downloadTime2Mb = getInt("dataexperience_test_download_2mb_time", null)
            dataExperienceEvent.downloadTime4Mb = getInt("dataexperience_test_download_4mb_time", null)
            dataExperienceEvent.downloadTime8Mb = getInt("dataexperience_test_download_8mb_time", null)
            dataExperienceEvent.downloadTime16Mb = getInt("dataexperience_test_download_16mb_time", null)

            dataExperienceEvent.downloadDnsTime = getInt("dataexperience_test_download_dns_time", null)
            dataExperienceEvent.connectionSetupTime = getInt("dataexperience_test_setup_time", null)

            // Uses the speed test error table. Text outside it gives null.
            dataExperienceEvent.downloadError = when (get("dataexperience_test_download_error")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            dataExperienceEvent.downloadUrl = getString("dataexperience_test_download_url")

            // Upload steps run from 50kb to 4mb with no 100kb step, matching the upload keys
            // listed in FIELD_MAPPINGS.
            dataExperienceEvent.uploadTime50Kb = getInt("dataexperience_test_upload_50kb_time", null)
            dataExperienceEvent.uploadTime250Kb = getInt("dataexperience_test_upload_250kb_time", null)
            dataExperienceEvent.uploadTime500Kb = getInt("dataexperience_test_upload_500kb_time", null)
            dataExperienceEvent.uploadTime1Mb = getInt("dataexperience_test_upload_1mb_time", null)

            dataExperienceEvent.uploadTime2Mb = getInt("dataexperience_test_upload_2mb_time", null)
            dataExperienceEvent.uploadTime4Mb = getInt("dataexperience_test_upload_4mb_time", null)
            dataExperienceEvent.uploadDnsTime = getInt("dataexperience_test_upload_dns_time", null)

            dataExperienceEvent.uploadError = when (get("dataexperience_test_upload_error")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            dataExperienceEvent.uploadUrl = getString("dataexperience_test_upload_url")

            // Ping figures use null defaults like the timings above. A non-Number value also reads
            // as null.
            dataExperienceEvent.pingLatencyTime = getInt("dataexperience_test_ping_latency", null)
            dataExperienceEvent.pingJitterTime = getInt("dataexperience_test_ping_jitter", null)
            dataExperienceEvent.pingPacketLoss = getInt("dataexperience_test_ping_packet_loss", null)
            dataExperienceEvent.pingDnsTime = getInt("dataexperience_test_ping_dns_time", null)
            dataExperienceEvent.pingError = when (get("dataexperience_test_ping_error")) {
                "NO_ERROR"          -> EventSpeedtestErrorCodeEnum.NO_ERROR
                "FILE_NOT_FOUND"    -> EventSpeedtestErrorCodeEnum.FILE_NOT_FOUND
                "NETWORK_ERROR"     -> EventSpeedtestErrorCodeEnum.NETWORK_ERROR
                "NETWORK_TIMEOUT"   -> EventSpeedtestErrorCodeEnum.NETWORK_TIMEOUT
                "INTERNAL_ERROR"    -> EventSpeedtestErrorCodeEnum.INTERNAL_ERROR
                "NOT_EXECUTED"      -> EventSpeedtestErrorCodeEnum.NOT_EXECUTED
                "NO_CONNECTION"     -> EventSpeedtestErrorCodeEnum.NO_CONNECTION
                "UNKNOWN_URL"       -> EventSpeedtestErrorCodeEnum.UNKNOWN_URL
                "DNS_IP_ERROR"      -> EventSpeedtestErrorCodeEnum.DNS_IP_ERROR
                "DNS_TIMEOUT"       -> EventSpeedtestErrorCodeEnum.DNS_TIMEOUT
                "DNS_QUERY_ERROR"   -> EventSpeedtestErrorCodeEnum.DNS_QUERY_ERROR
                "DNS_ERROR"         -> EventSpeedtestErrorCodeEnum.DNS_ERROR
                else                -> null
            }

            dataExperienceEvent.pingUrl = getString("dataexperience_test_ping_url")

            return dataExperienceEvent
        }

    /**
     * Returns one page load record per object in browser_test_results. A missing key gives an
     * empty list.
     */
    val httpPageLoadRecords: List<EventHttppageloadRecord>
        get() {
            val httpPageLoadEvents = mutableListOf<EventHttppageloadRecord>()
            // A String stored under this key makes this cast throw ClassCastException, even though
            // toJsonString accepts a String there.
            val eventTests = mData.get("browser_test_results") as JSONArray? ?: return httpPageLoadEvents

            for(index in 0 until eventTests.length()) {
                val httpPageLoadEvent = EventHttppageloadRecord()
                val browserTest = eventTests.getJSONObject(index)

                // Each object must contain url, setup_time, duration, data_downloaded and error. A
                // missing key throws JSONException out of the getter.
                httpPageLoadEvent.url = browserTest.getString("url")
                httpPageLoadEvent.setupTime = browserTest.getInt("setup_time")
                httpPageLoadEvent.duration = browserTest.getInt("duration")
                httpPageLoadEvent.dataDownloaded = browserTest.getInt("data_downloaded")
                httpPageLoadEvent.isError = browserTest.getBoolean("error")

                // Fetches the same element as browserTest, read again from the map.
                val errorCode = mData.get("browser_test_results") as JSONArray
                val errorState = errorCode.getJSONObject(index)

                // This presence test searches the object's whole JSON text and is case-sensitive,
                // unlike the tests in the point loops.
                if(errorState.toString().contains("browser_error_code")) {
                    httpPageLoadEvent.errorCode = when (errorState.get("browser_error_code")) {
                        "NO_ERROR" -> HttpErrorCodeEnum.NO_ERROR
                        "FILE_NOT_FOUND" -> HttpErrorCodeEnum.FILE_NOT_FOUND
                        "NETWORK_ERROR" -> HttpErrorCodeEnum.NETWORK_ERROR
                        "NETWORK_TIMEOUT" -> HttpErrorCodeEnum.NETWORK_TIMEOUT
                        "INTERNAL_ERROR" -> HttpErrorCodeEnum.INTERNAL_ERROR
                        else -> null
                    }
                }

                httpPageLoadEvents.add(httpPageLoadEvent)
            }

            return httpPageLoadEvents
        }

    /**
     * Builds the streaming session record. Counters and buffer figures default to 0, while
     * identity, media and bitrate fields default to null.
     */
    val videoStreamSessionRecord: EventVideoStreamSessionRecord
        get() {
            val videoStreamSessionRecord = EventVideoStreamSessionRecord()
            videoStreamSessionRecord.sessionUid = getString("videostream_session_uid", null)
            videoStreamSessionRecord.sequenceNumber = getInt("videostream_sequence_number", null)
            // Keep the key text exactly as written; it must match the FIELD_MAPPINGS entry that
            // reads the same stored key.
            videoStreamSessionRecord.sequenceDuration = getInt("videostream_sequence_duation", null)

            // The codes are compared with Int literals through equals, so they must be stored as
            // Int. A stored Long 1 is not equal to Int 1 and gives null.
            videoStreamSessionRecord.sequencePosition = when(get("videostream_sequence_position")) {
                1 -> EventVideoStreamSessionSequencePositionEnum.START
                2 -> EventVideoStreamSessionSequencePositionEnum.PROGRESS
                3 -> EventVideoStreamSessionSequencePositionEnum.END
                else -> null
            }
            videoStreamSessionRecord.mediaType = when(get("videostream_media_type")) {
                1 -> EventVideoStreamSessionMediaTypeEnum.AUDIO
                2 -> EventVideoStreamSessionMediaTypeEnum.VIDEO
                3 -> EventVideoStreamSessionMediaTypeEnum.AUDIO_VIDEO
                else -> null
            }

            videoStreamSessionRecord.mediaStreamType = when(get("videostream_media_stream_type")) {
                1 -> EventVideoStreamSessionMediaStreamTypeEnum.ON_DEMAND
                2 -> EventVideoStreamSessionMediaStreamTypeEnum.LIVE
                else -> null
            }

            videoStreamSessionRecord.mediaDuration = getInt("videostream_media_duration", null)
            videoStreamSessionRecord.videoWidth = getInt("videostream_video_width", null)
            videoStreamSessionRecord.videoHeight = getInt("videostream_video_height", null)
            videoStreamSessionRecord.videoFramerate = getInt("videostream_video_framerate", null)
            videoStreamSessionRecord.videoBitrate = getInt("videostream_video_bitrate", null)
            videoStreamSessionRecord.audioSamplingRate = getInt("videostream_audio_sampling_rate", null)
            videoStreamSessionRecord.audioNumOfChannels = getInt("videostream_audio_num_of_channels", null)
            videoStreamSessionRecord.audioBitrate = getInt("videostream_audio_bitrate", null)

            // Close reason codes 1 to 4 map to constants. Any other value, a missing key or a
            // non-Int number gives null.
            videoStreamSessionRecord.closeReason = when(get("videostream_close_reason")) {
                1 -> EventVideoStreamSessionCloseReasonEnum.QUIT
                2 -> EventVideoStreamSessionCloseReasonEnum.END_OF_CONTENT
                3 -> EventVideoStreamSessionCloseReasonEnum.NETWORK_ERROR
                4 -> EventVideoStreamSessionCloseReasonEnum.OTHER
                else -> null
            }

            videoStreamSessionRecord.playbackPosition = getInt("videostream_playback_position", null)
            videoStreamSessionRecord.averageBitrate = getInt("videostream_average_bitrate", null)
            // From here on, missing buffer, pause and seek figures read as 0, not null.
            videoStreamSessionRecord.initBufferTime = getInt("videostream_init_buffer_time", 0)
            videoStreamSessionRecord.initBufferSize = getInt("videostream_init_buffer_size", 0)
            videoStreamSessionRecord.playbackBufferCount = getInt("videostream_playback_buffer_count", 0)
            videoStreamSessionRecord.playbackBufferTime = getInt("videostream_playback_buffer_time", 0)
            videoStreamSessionRecord.playbackBufferSize = getInt("videostream_playback_buffer_size", 0)
            videoStreamSessionRecord.seekBufferCount = getInt("videostream_seek_buffer_count", 0)
            videoStreamSessionRecord.seekBufferTime = getInt("videostream_seek_buffer_time", 0)
            videoStreamSessionRecord.seekBufferSize = getInt("videostream_seek_buffer_size", 0)
            videoStreamSessionRecord.pauseCount = getInt("videostream_pause_count", 0)
            videoStreamSessionRecord.pauseTime = getInt("videostream_pause_time", 0)
            videoStreamSessionRecord.seekCount = getInt("videostream_seek_count", 0)

            return videoStreamSessionRecord
        }


    /**
     * Returns a record only for AUTO events with a recognised auto_event_type; every other case
     * returns null.
     */
    val autoEventRecord: EventAutoRecord?
        get() {
            // These casts run before the try. If auto_duration is stored as an Int rather than a
            // Long, it throws ClassCastException out of the getter. AlertEvent.endEvent writes
            // this key with putLong.
            val duration = (get("auto_duration") as Long?)?.toInt()
            val linkedEventUid = get("linked_event_uid") as String?
            val type = get("auto_event_type")

            var autoEventRecord: EventAutoRecord? = null

            // eventType is AUTO only when event_type is exactly "auto". setEventType writes that
            // for types 1 and 2, except for the call subtypes.
            if (eventType == EventTypeEnum.AUTO) {
                try {
                    autoEventRecord = EventAutoRecord()
                    autoEventRecord.duration = duration
                    autoEventRecord.linkedEventUid = linkedEventUid

                    // Compares with each constant's toString(). The else branch returns null from
                    // the whole getter. Example: setEventType(1, 5) stores "auto" but no
                    // auto_event_type, so no record is produced.
                    autoEventRecord.type = when {
                        type == EventAutoTypeEnum.NO_DATA_START.toString()                  -> EventAutoTypeEnum.NO_DATA_START
                        type == EventAutoTypeEnum.NO_DATA_END.toString()                    -> EventAutoTypeEnum.NO_DATA_END
                        type == EventAutoTypeEnum.NO_SERVICE_START.toString()               -> EventAutoTypeEnum.NO_SERVICE_START
                        type == EventAutoTypeEnum.NO_SERVICE_END.toString()                 -> EventAutoTypeEnum.NO_SERVICE_END
                        type == EventAutoTypeEnum.ROAMING_START.toString()                  -> EventAutoTypeEnum.ROAMING_START
                        type == EventAutoTypeEnum.ROAMING_END.toString()                    -> EventAutoTypeEnum.ROAMING_END
                        type == EventAutoTypeEnum.EMERGENCY_SERVICE_START.toString()        -> EventAutoTypeEnum.EMERGENCY_SERVICE_START
                        type == EventAutoTypeEnum.EMERGENCY_SERVICE_END.toString()          -> EventAutoTypeEnum.EMERGENCY_SERVICE_END
                        else                                                                -> return null
                    }

                } catch (e: Exception) {
                }
            }

            // Null for any non-AUTO event.
            return autoEventRecord
        }

    /**
     * Converts the stored CellData entries into Avro neighbour records. A missing key or any
     * failure gives an empty list, never null.
     */
    val cellNeighbours: List<CellNeighbourRecord>
        get() {
            try {
                if (get("cell_neighbours") == null) return emptyList()

                val result = mutableListOf<CellNeighbourRecord>()
                // This is an unchecked cast. An element that is not CellData throws
                // ClassCastException when it is read, and the catch turns that into an empty list.
                val data = get("cell_neighbours") as ArrayList<CellData>
                data.forEach { cell ->
                    val neighbour = CellNeighbourRecord()
                    // Cid is sent only when it fits an Int; a larger value leaves the record's cid
                    // unset.
                    if (cell.cellId != null && cell.cellId!! <= Int.MAX_VALUE) neighbour.cid = cell.cellId!!.toInt()
                    // Each remaining field is copied only when non-null. Mcc, mnc, cqi, timing
                    // advance and bandwidth are not part of this record.
                    if (cell.lac != null)       neighbour.lac       = cell.lac!!.toInt()
                    if (cell.rncId != null)       neighbour.rnc       = cell.rncId!!.toInt()
                    if (cell.dbm != null)    neighbour.signal    = cell.dbm!!.toInt()
                    if (cell.psc != null)       neighbour.psc       = cell.psc!!.toInt()
                    if (cell.tac != null)       neighbour.tac       = cell.tac!!.toInt()
                    if (cell.pci != null)       neighbour.pci       = cell.pci!!.toInt()
                    if (cell.bsic != null)      neighbour.bsic      = cell.bsic!!.toInt()
                    if (cell.rsrq != null)      neighbour.rsrq      = cell.rsrq!!.toInt()
                    if (cell.rssnr != null)       neighbour.snr       = cell.rssnr!!.toInt()
                    if (cell.bitErrorRate != null)    neighbour.rxqual    = cell.bitErrorRate!!.toInt()
                    if (cell.channel != null)    neighbour.arfcn    = cell.channel!!.toInt()

                    result.add(neighbour)
                }

                return result
            } catch (e: Exception) {
                return emptyList()
            }
        }

    /**
     * Produces the JSON form of the same list for toJsonString. It carries more fields than
     * cellNeighbours: mcc, mnc, cqi, timing_advance and bandwidth.
     */
    fun toCellNeighboursJson(): JSONArray? {

        try {
            if (get("cell_neighbours") == null) return null

            val result = JSONArray()
            val data = get("cell_neighbours") as ArrayList<CellData>
            data.forEach { cell ->
                val obj = JSONObject()
                // Cid is put as stored, with no Int range check, unlike cellNeighbours and the
                // point loops.
                if (cell.cellId != null)       obj.put("cid",       cell.cellId!!             )
                if (cell.lac != null)       obj.put("lac",       cell.lac!!    .toInt()  )
                if (cell.rncId != null)       obj.put("rnc",       cell.rncId!!    .toInt()  )
                if (cell.mcc != null)       obj.put("mcc",       cell.mcc!!    .toInt()  )
                if (cell.mnc != null)       obj.put("mnc",       cell.mnc!!    .toInt()  )
                if (cell.dbm != null)    obj.put("signal",    cell.dbm!! .toInt()  )
                if (cell.psc != null)       obj.put("psc",       cell.psc!!    .toInt()  )
                if (cell.tac != null)       obj.put("tac",       cell.tac!!    .toInt()  )
                if (cell.pci != null)       obj.put("pci",       cell.pci!!    .toInt()  )
                if (cell.bsic != null)      obj.put("bsic",      cell.bsic!!   .toInt()  )
                if (cell.rsrq != null)      obj.put("rsrq",      cell.rsrq!!   .toInt()  )
                if (cell.cqi != null)       obj.put("cqi",       cell.cqi!!    .toInt()  )
                if (cell.rssnr != null)       obj.put("snr",       cell.rssnr!!    .toInt()  )
                if (cell.timingAdvance != null) obj.put("timing_advance",  cell.timingAdvance!!.toInt()  )
                if (cell.bandwidth != null)     obj.put("bandwidth",       cell.bandwidth!!.toInt()  )

                if (cell.bitErrorRate != null) obj.put("rxqual", cell.bitErrorRate!!.toInt()  )
                if (cell.channel != null)     obj.put("arfcn",       cell.channel!!      .toInt())

                result.put(obj)
            }

            return result
        } catch (e: Exception) {
            // Any failure, such as an element that is not CellData, gives null. toJsonString's put
            // then leaves cell_neighbours out of the output.
            return null
        }
    }


    /**
     * Returns a call record only when call_type is stored. Otherwise it returns null, so
     * toAvroEvent attaches no call record.
     */
    val callRecord: EventCallRecord?
        get() {
            if(get("call_type") == null) return null

            val callEvent = EventCallRecord()

            // When present, call_duration must be a Long; AlertEvent.endEvent stores it with
            // putLong. Any other type throws ClassCastException.
            val callDuration = (get("call_duration") as Long?)?.toInt()
            callEvent.duration = callDuration

            val linkedEventUid = get("call_linked_uid") as CharSequence?
            callEvent.linkedEventUid = linkedEventUid

            val callType = get("call_type")

            // Only these five texts map. Others, such as the ringing_call_start and
            // ringing_call_end_success values that setEventType writes, leave the type null while
            // the record is still returned.
            callEvent.type = when {
                callType == "call_start"        -> EventCallTypeEnum.CALL_START
                callType == "call_end_success"  -> EventCallTypeEnum.CALL_END_SUCCESS
                callType == "call_end_dropped"  -> EventCallTypeEnum.CALL_END_DROPPED
                callType == "call_setup_fail"   -> EventCallTypeEnum.CALL_SETUP_FAIL
                callType == "call_end_problem"  -> EventCallTypeEnum.CALL_END_PROBLEM
                // value could be null, or for example an empty string
                else -> null
            }

            // These casts throw ClassCastException for other types, for example a modem_error_code
            // stored as a Long.
            val modemErrorCode = get("modem_error_code") as Int?
            callEvent.modemErrorCode = modemErrorCode

            val callCsfbTime = get("call_csfb_time") as Int?
            callEvent.csfbTime = callCsfbTime

            val isWifiCall = get("is_wifi_call") as Boolean?
            callEvent.isWifiCall = isWifiCall

            return callEvent
        }

    /**
     * Returns the default only for a missing key. A stored non-String value is turned into text,
     * so an Int 5 reads as "5", a JSONArray as its JSON text, and the text "null" comes back as
     * is.
     */
    fun getString(key: String, defaultValue: String? = null): String? {
        val ret = mData[key]

        return when(ret) {
            null -> defaultValue
            is String -> ret
            else -> {
                ret.toString()
            }
        }
    }

    /**
     * Returns the stored Boolean, otherwise the default. A missing key, the text "null" and other
     * types, such as the String "true", all give the default.
     */
    fun getBoolean(key: String, defaultValue: Boolean? = false): Boolean? {
        val ret = mData[key]
        return when(ret) {
            "null" -> defaultValue // String value
            is Boolean -> ret
            else -> defaultValue
        }
    }

    /**
     * Accepts any Number and narrows it with toInt(). A Double 12.7 reads as 12, and a Long
     * 3000000000 reads as -1294967296, which is why cell ids are range-checked through getLong
     * first. A missing key, the text "null" and non-Number values such as the String "5" give the
     * default, which is 0 unless another is passed.
     */
    fun getInt(key: String, defaultValue: Int? = 0): Int? {
        val ret = mData[key]
        return when(ret) {
            "null" -> defaultValue // String value
            is Number -> ret.toInt()
            else -> defaultValue
        }
    }

    /**
     * Follows the same rules as getInt but uses toLong(); a Double 12.7 reads as 12.
     */
    fun getLong(key: String, defaultValue: Long? = 0): Long? {
        val ret = mData[key]
        return when(ret) {
            "null" -> defaultValue // String value
            is Number -> ret.toLong()
            else -> defaultValue
        }
    }


    /**
     * Has no default parameter, so callers must pass one: null, or a sentinel such as the
     * MAX_VALUE the location getters use.
     */
    fun getDouble(key: String, defaultValue: Double?): Double? {
        val ret = mData[key]
        return when(ret) {
            "null" -> defaultValue // String value
            is Number -> ret.toDouble()
            else -> defaultValue
        }
    }

    /**
     * The Float variant. A stored Double 4.9 is narrowed with toFloat().
     */
    fun getFloat(key: String, defaultValue: Float?): Float? {
        val ret = mData[key]
        return when(ret) {
            "null" -> defaultValue // String value
            is Number -> ret.toFloat()
            else -> defaultValue
        }
    }


    /**
     * Returns the map's live key view, so keys added or removed later show up in it.
     */
    fun keySet(): MutableSet<String> {
        return mData.keys
    }

    /**
     * Returns the raw stored object with no conversion; the typed getters above build on this.
     */
    operator fun get(key: String): Any? {
        return mData[key]
    }

    fun containsKey(key: String): Boolean {
        return mData.containsKey(key)
    }

    /**
     * A new snapshot starts with a fresh uid, time_stamp, time_stamp_string and time_stamp_zone
     * from generateUid, and no other keys.
     */
    constructor() {
        generateUid()
    }

    /**
     * Copies a snapshot key by key through the three-argument puts with false, so the copy keeps
     * the source's uid and timestamps. A null source leaves the map empty, with no uid at all.
     */
    constructor(data: DataCollection?) {

        data ?: return

        data.keySet().forEach {
            val value = data[it]

            // Only the listed value types are carried over. Anything else is dropped, such as a
            // Short from putShort or a list under a key other than wifi_hotspots or
            // cell_neighbours.
            if (value is String) {
                putString(it, value, false)
            } else if (value is Int) {
                putInt(it, value, false)
            } else if (value is Boolean) {
                putBoolean(it, value, false)
            } else if (value is Long) {
                putLong(it, value, false)
            } else if (value is Double) {
                putDouble(it, value, false)
            } else if (value is Float) {
                // Floats go straight into the map, because there is no putFloat.
                mData[it] = value
            } else if (value is JSONObject) {
                // JSON values are copied by reparsing their text, which gives the copy its own
                // object. A value that fails to reparse is left out.
                try {
                    putObject(it, JSONObject(value.toString()), false)
                } catch (e: Exception) { }
            } else if (value is JSONArray) {
                try {
                    putObject(it, JSONArray(value.toString()), false)
                } catch (e: Exception) { }
            } else if (value is PermissionsList || (it == "wifi_hotspots" && value is ArrayList<*>) || (it == "cell_neighbours" && value is ArrayList<*>)) {
                try {
                    // Permission lists, hotspot lists and neighbour lists are stored by reference,
                    // so the copy and the source share the same list object.
                    putObject(it, value, false)
                } catch (e: Exception) { }
            }
        }
    }


    /**
     * The two-argument puts all regenerate the uid and timestamps after storing.
     */
    fun putBoolean(key: String, value: Boolean) {
        putBoolean(key, value, true)
    }

    /**
     * With generateUid false, the value is stored without touching the uid or timestamps; a null
     * key stores nothing.
     */
    fun putBoolean(key: String?, value: Boolean, generateUid: Boolean) {
        key ?: return
        mData[key] = value
        if (generateUid) generateUid()
    }

    fun putDouble(key: String, value: Double) {
        putDouble(key, value, true)
    }

    fun putDouble(key: String?, value: Double, generateUid: Boolean) {
        key ?: return
        mData[key] = value
        if (generateUid) generateUid()
    }

    fun putInt(key: String, value: Int) {
        putInt(key, value, true)
    }

    /**
     * The flag is named batchUpload here, but it acts like generateUid in the other overloads:
     * true regenerates the uid and timestamps.
     */
    fun putInt(key: String?, value: Int, batchUpload: Boolean) {
        key ?: return
        mData[key] = value
        if (batchUpload) generateUid()
    }

    fun putLong(key: String, value: Long) {
        putLong(key, value, true)
    }

    /**
     * A null key returns early, but a null value throws NullPointerException at the !!.
     */
    fun putLong(key: String?, value: Long?, batchUpload: Boolean) {
        key ?: return
        mData[key] = value!!
        if (batchUpload) generateUid()
    }

    fun putObject(key: String, value: Any) {
        putObject(key, value, true)
    }

    /**
     * A null key or value returns without storing or regenerating, and any existing entry under
     * that key is left as it was.
     */
    fun putObject(key: String?, value: Any?, generateUid: Boolean) {
        key ?: return
        value ?: return

        mData[key] = value
        if (generateUid) generateUid()
    }

    /**
     * Shorts are stored as Short. getInt and getLong read them as Numbers, but the copy
     * constructor does not carry them over.
     */
    fun putShort(k: String, v: Short) {
        putShort(k, v, true)
    }
    fun putShort(k: String?, v: Short, generateUid: Boolean) {
        k ?: return
        mData[k] = v
        if (generateUid) generateUid()
    }

    fun putString(key: String, value: String?) {
        putString(key, value, true)
    }

    /**
     * A null value returns early and leaves any earlier value under the key in place; it does not
     * remove it.
     */
    fun putString(key: String?, value: String?, generateUid: Boolean) {
        key ?: return
        value ?: return
        mData[key] = value
        if (generateUid) generateUid()
    }

    /**
     * Stamps the snapshot and builds its uid as the Base64 form of a 32-byte buffer. The buffer
     * holds the timestamp (8 bytes), the operator id (4) and the two halves of a random UUID (8
     * each). That writes 28 bytes; the last 4 stay zero but are still encoded.
     */
    fun generateUid() {
        // Create a random UUID
        val randomUuid = UUID.randomUUID()

        // Get the current time
        val timestamp = TimeOffsetManager.getCorrectedTimeMillis()
        // Each regeneration moves time_stamp to the current corrected time. The stored time is
        // therefore that of the most recent regenerating put or setEventType call.
        mData["time_stamp"] = timestamp
        mData["time_stamp_string"] = BralatroTools.utcToSafeTimestamp(timestamp)

        // Convert the timestamp into a byte array buffer

        val operatorID = MccServiceSettings.appOperator

        // ByteBuffer writes big-endian by default, so the byte order of the fields inside the uid
        // is fixed.
        val bb = ByteBuffer.wrap(ByteArray(32))
        bb.putLong(timestamp)
        bb.putInt(operatorID)
        bb.putLong(randomUuid.mostSignificantBits)
        bb.putLong(randomUuid.leastSignificantBits)

        // Convert to base 64
        val uid = BralatroTools.bytesToBase64(bb.array())

        // The offset from UTC in milliseconds in effect at the stamped instant, daylight saving
        // included. For example, it is 3600000 for a zone one hour ahead.
        val timeZoneOffsetInMs = TimeZone.getDefault().getOffset(timestamp)

        mData["time_stamp_zone"] = timeZoneOffsetInMs

        mData["uid"] = uid
    }

    /**
     * Links this snapshot to another event's uid. linked_event_uid is always written; the call or
     * auto link key is chosen afterwards.
     */
    fun setAssociatedUid(uid: String) {
        mData["linked_event_uid"] = uid

        // "null" is the stored placeholder for an unset type
        if (mData["call_type"] != null && mData["call_type"] != "null") {
            // A missing call_type reads as null, so this branch is skipped when no call type was
            // stored.
            mData["call_linked_uid"] = uid
        } else if (mData["auto_event_type"] != "null") {
            // auto_linked_uid is written when call_type is absent or "null" and auto_event_type is
            // not the text "null". A missing auto_event_type reads as null, which differs from
            // "null", so the key is still written.
            mData["auto_linked_uid"] = uid
        }
    }

    /**
     * eventTypeID must index EVENT_TYPES (0 to 21) and eventSubtypeID must index EVENT_SUBTYPES (0
     * to 33), otherwise the lookups below throw before anything is stored.
     */
    fun setEventType(eventTypeID: Int, eventSubtypeID: Int) {
        // The type and subtype names are stored first and then overridden below for the ids that
        // need it. Ids not listed keep their array names; for example, type 8 stays "sms".
        mData["event_type"] = EVENT_TYPES[eventTypeID]
        mData["event_type_id"] = eventTypeID

        mData["event_subtype"]= EVENT_SUBTYPES[eventSubtypeID]
        mData["event_subtype_id"] = eventSubtypeID


        // Example: setEventType(1, 12) first stores "alert_start", then "auto", then "call" with
        // call_type "call_start".
        when (eventTypeID) {
            // Type 1 starts an alert. Subtypes 2, 3, 4 and 8 set the matching START auto type, and
            // 12 and 28 turn the event into a call. Other subtypes leave event_type "auto" with no
            // auto_event_type.
            1  -> {
                mData["event_type"] = "auto"

                when (eventSubtypeID) {
                    2   -> mData["auto_event_type"] = "NO_DATA_START"
                    3   -> mData["auto_event_type"] = "NO_SERVICE_START"
                    4   -> mData["auto_event_type"] = "EMERGENCY_SERVICE_START"
                    8   -> mData["auto_event_type"] = "ROAMING_START"
                    12  -> {
                        // Call started
                        mData["event_type"] = "call"
                        mData["call_type"] = "call_start"
                    }

                    // Ringing call started
                    28   -> {
                        // callRecord has no mapping for ringing_call_start, so such an event gets
                        // a call record with a null type.
                        mData["event_type"] = "call"
                        mData["call_type"] = "ringing_call_start"
                    }
                }
            }

            // Type 2 ends an alert. Subtypes 2, 3, 4 and 8 set the END auto types, and subtypes 1,
            // 12, 13, 19 and 28 set call end types.
            2  -> {
                mData["event_type"] = "auto"

                when (eventSubtypeID) {
                    1   -> {
                        // Call dropped
                        mData["event_type"] = "call"
                        mData["call_type"] = "call_end_dropped"
                    }

                    2   -> mData["auto_event_type"] = "NO_DATA_END"
                    3   -> mData["auto_event_type"] = "NO_SERVICE_END"
                    4   -> mData["auto_event_type"] = "EMERGENCY_SERVICE_END"
                    8   -> mData["auto_event_type"] = "ROAMING_END"
                    12  -> {
                        // Call ended
                        mData["event_type"] = "call"
                        mData["call_type"] = "call_end_success"
                    }
                    13  -> {
                        mData["event_type"] = "call"
                        mData["call_type"] = "call_end_problem"
                    }
                    19  -> {
                        mData["event_type"] = "call"
                        mData["call_type"] = "call_setup_fail"
                    }

                    // Ringing call ended
                    28   -> {
                        mData["event_type"] = "call"
                        mData["call_type"] = "ringing_call_end_success"
                    }
                }
            }

            // Marked events store their kind under marked_event_type. That key has no
            // FIELD_MAPPINGS entry, so it stays out of the JSON.
            3  -> {
                mData["event_type"] = "marked"
                when (eventSubtypeID) {
                    1   -> mData["marked_event_type"] = "DROPPED_CALL"
                    2   -> mData["marked_event_type"] = "NO_DATA"
                    3   -> mData["marked_event_type"] = "NO_SERVICE"
                    5   -> mData["marked_event_type"] = "BAD_QUALITY"
                    6   -> mData["marked_event_type"] = "SLOW_DATA"
                    7   -> mData["marked_event_type"] = "USER_SPECIFIED"
                    19  -> mData["marked_event_type"] = "CALL_SETUP_FAIL"
                }
            }

            // Type 5 keeps the array name "manual_report" unless the subtype is 10, 16, 17 or 18.
            5  -> {
                when(eventSubtypeID) {
                    10  -> {
                        //Speedtest
                        mData["event_type"] = "speedtest"
                        mData["speedtest_event_type"] = "SPEEDTEST"
                    }

                    // eventType has no entry for "speedtestag", so it reads null for these events.
                    16  -> {
                        mData["event_type"] = "speedtestag"
                        mData["speedtestag_event_type"] = "SPEEDTESTAG"
                    }

                    17  -> {
                        mData["event_type"] = "wifi"
                        mData["wifi_type"] = "CONNECTED"
                    }

                    18 -> {
                        mData["event_type"] = "httppageload"
                    }
                }
            }

            // Network Change Event
            9  -> {
                // The four change kinds map to the texts networkChangeRecord recognises. Other
                // subtypes leave network_change_type unset, so no record is built.
                mData["event_type"] = "network_change"

                when (eventSubtypeID) {
                    21   -> mData["network_change_type"] = "mnc_change"
                    22   -> mData["network_change_type"] = "first_roaming_internet"
                    23   -> mData["network_change_type"] = "cell_change"
                    24   -> mData["network_change_type"] = "signal_change"
                }
            }

            // Email test
            12 -> {
                mData["event_type"] = "emailtest"
            }

            // Video Stream test event
            14 -> {
                // Overrides the array name "videotest" with the text that eventType recognises.
                mData["event_type"] = "videostreamtest"
            }

            16 -> {
                mData["event_type"] = "youtubetest"

            }

            // eventType has no entry for "videostreamtestv2", so it reads null there.
            17 -> {
                mData["event_type"] = "videostreamtestv2"
            }

            // Data Experience test event
            20 -> {
                mData["event_type"] = "dataexperiencetest"
            }

            21 -> {
                mData["event_type"] = "videostreamingsession"
            }
        }

        // Regeneration runs last, so the uid and time_stamp belong to the moment of tagging.
        // AlertEvent durations are measured from these stamps.
        generateUid()
    }

    /**
     * Builds the Avro event from the getters while holding the instance lock. Everything sits in
     * one try: the first exception is logged, and the event is returned with only the fields set
     * before it.
     */
    @Synchronized
    fun toAvroEvent(context: Context): AvroEvent {
        BralatroTools.log(javaClass.name, "Converting data collection to an Avro event")
        val event = AvroEvent()

        try {
            // uid reads as an empty string, and timestamp as -1, when those keys are missing.
            event.uid = uid
            event.utcTimestamp = timestamp
            event.operatorId = MccServiceSettings.appOperator
            event.appType = MccServiceSettings.appType
            // A null eventType makes the !! below throw NullPointerException. Such an event leaves
            // the try with only uid, timestamp, operator, app type and event type set.
            event.eventType = eventType

            // Only these five event types attach a test record here. Auto, network change and call
            // records are attached at the end for every type; each one is null when it does not
            // apply.
            when (event.eventType!!.name) {
                "VIDEOSTREAMSESSION" -> event.eventVideostreamsession = videoStreamSessionRecord
                "VIDEOSTREAMTEST" -> event.eventVideostreamtest = videoStreamTestRecord
                "HTTPPAGELOAD" -> event.eventHttppageload = httpPageLoadRecords
                "DATAEXPERIENCETEST" -> event.eventDataexperiencetest = dataExperienceTestRecord
                "SPEEDTEST" -> event.eventSpeedtest = speedtestRecord
            }

            // device_id and subscriber_id are sent twice: converted through toIdentityValue here,
            // and further down as SHA-256 hashes.
            val deviceIdentity = getString("device_id")
            event.imei = if (deviceIdentity != null) toIdentityValue(deviceIdentity) else null
            val imeiSv = BralatroTools.getImeiSv(context)
            event.imeiSv = if (imeiSv != null) toSoftwareVersionValue(imeiSv) else null
            val subscriberIdentity = getString("subscriber_id")
            event.imsi = if (subscriberIdentity != null) toIdentityValue(subscriberIdentity) else null
            event.msisdn = getString("msisdn")
            event.platform = getString("app_platform")
            event.osVersion = getString("os_version")
            event.kernelVersion = System.getProperty("os.version")
            event.buildNumber = Build.DISPLAY
            event.appVersion = getString("app_version")

            // hostingAppVersion is set only when the helper returns a non-empty name; otherwise it
            // stays at the record's initial value.
            val hostingAppVersionName = BralatroTools.getHostingAppVersionName(context)
            if (!hostingAppVersionName.isNullOrEmpty()) {
                event.hostingAppVersion = hostingAppVersionName
            }
            // Read from the context rather than from the snapshot, so it names the app doing the
            // conversion.
            event.hostingAppId = context.applicationContext.packageName
            event.handsetModel = getString("build_model")
            event.handsetManufacturer = getString("build_manufacturer")
            event.simMcc = getInt("sim_mcc", null)
            event.simMnc = getInt("sim_mnc", null)
            event.simSerial = getString("sim_serial_number")

            // Identifiers are only sent hashed
            if (getString("subscriber_id") != "0") {
                // The text "0" is skipped and leaves the hashed field unset. A missing key gives
                // null, and let skips the hash.
                event.subscriberId = getString("subscriber_id")?.let { BralatroTools.sha256Hash(it, true) }
            }
            if (getString("device_id") != "0") {
                event.deviceId = getString("device_id")?.let { BralatroTools.sha256Hash(it, true) }
            }
            if (getString("sim_serial_number") != "0") {
                event.simId = getString("sim_serial_number")?.let { BralatroTools.sha256Hash(it, true) }
            }

            event.installationId = MccServiceSettings.getUniqueInstallationId(context)
            event.permissions = permissions
            // These flags use null defaults, so a missing flag is sent as null instead of false.
            event.isDualSim = getBoolean("is_dual_sim", null)
            event.simSlot = getInt("collection_sim_slot", null)
            event.isVoiceSim = getBoolean("is_voice_sim", null)
            event.isDataSim = getBoolean("is_data_sim", null)
            event.profileId = getInt("profile_id", null)
            event.primaryDns = getString("primary_dns")
            event.secondaryDns = getString("secondary_dns")
            // Uses the offset at conversion time, not at the stored time_stamp, which is what
            // time_stamp_zone uses.
            event.timeZone = TimeZone.getDefault().getOffset(TimeOffsetManager.getCorrectedTimeMillis())
            event.callState = callState
            event.serviceState = serviceState
            event.duplexMode = duplexMode
            event.batteryStatus = batteryStatus
            event.batteryLevel = getInt("battery_level", null)
            // Sensor fields are always sent as null.
            event.sensorLight = null
            event.sensorProximity = null
            // cellNeighbours gives an empty list rather than null when nothing is stored, while
            // hotspots below gives null.
            event.cellNeighbours = cellNeighbours
            event.mobileDataState = mobileDataState
            event.mobileDataTechnology = mobileDataTechnology
            event.mobileDataApn = getString("mobile_data_apn", null)
            event.mobileDataUpBwKbps = getInt("mobile_data_up_bw_kbps", null)
            event.mobileDataDownBwKbps = getInt("mobile_data_down_bw_kbps", null)
            event.mobileDataNrState = mobileDataNrState
            event.wifiUpBwKbps = getInt("wifi_up_bw_kbps", null)
            event.wifiDownBwKbps = getInt("wifi_down_bw_kbps", null)
            event.wifiTxMbps = getInt("wifi_tx_mbps", null)
            event.wifiRxMbps = getInt("wifi_rx_mbps", null)
            event.gpsLocationEnabled = getBoolean("gps_hardware_enabled", null)
            // Raw stored values with null defaults, so missing GPS keys stay null here; the
            // gpsLocation MAX_VALUE checks play no part.
            event.gpsLocationUtcTimestamp = getLong("gps_location_fix_time", null)
            event.gpsLocationLatitude = getDouble("gps_location_lat", null)
            event.gpsLocationLongitude = getDouble("gps_location_lon", null)
            // getInt truncates stored Doubles and Floats. An altitude of 12.7 is sent as 12, and
            // an accuracy of 4.9 as 4.
            event.gpsLocationAltitude = getInt("gps_location_alt", null)
            event.gpsLocationBearing = getInt("gps_location_bearing", null)
            event.gpsLocationSpeed = getInt("gps_location_speed", null)
            event.gpsLocationAccuracy = getInt("gps_location_accuracy", null)
            event.networkLocationEnabled = getBoolean("network_location_enabled", null)
            event.networkLocationUtcTimestamp = getLong("network_location_fix_time", null)
            event.networkLocationLatitude = getDouble("network_location_lat", null)
            event.networkLocationLongitude = getDouble("network_location_lon", null)
            event.networkLocationAccuracy = getInt("network_location_accuracy", null)
            event.operatorName = getString("network_operator_name", null)
            event.servingCellTechnology = servingCellTechnology
            event.servingCellArfcn = getInt("cell_location_gsm_arfcn", null)
            event.servingCellSignal = getInt("signal_strength", null)
            event.servingCellEcno = getInt("signal_gsm_ecno", null)
            event.servingCellSnr = getInt("signal_lte_rssnr", null)
            event.servingCellTa = getInt("signal_timing_advance", null)
            event.servingCellRsrq = getInt("signal_lte_rsrq", null)
            event.servingCellRxqual = getInt("signal_gsm_bit_error_rate", null)
            event.servingCellCqi = getInt("signal_lte_cqi", null)
            event.servingCellPsc = getInt("cell_location_gsm_psc", null)
            event.servingCellRnc = getInt("cell_location_gsm_rnc", null)
            event.servingCellTac = getInt("cell_location_gsm_tac", null)
            event.servingCellBsic = getInt("cell_location_gsm_bsic", null)

            // Only cell ids that fit into an Int are sent
            val cellId = getLong("cell_location_gsm_cid", null)
            // The cid is read first as a Long, so one above Int.MAX_VALUE, such as 3000000000,
            // becomes null instead of wrapping to a negative Int.
            event.servingCellCid = if (cellId != null && cellId <= Int.MAX_VALUE) getInt("cell_location_gsm_cid", null) else null

            event.servingCellPci = getInt("cell_location_gsm_pci", null)
            event.servingCellLac = getInt("cell_location_gsm_lac", null)
            event.servingCellMcc = getInt("cell_location_gsm_mcc", null)
            event.servingCellMnc = getInt("cell_location_gsm_mnc", null)
            event.servingCellBandwidth = getInt("cell_identity_bandwidth", null)
            event.wifiState = wifiState
            event.wifiHotspots = hotspots
            event.isRoaming = getBoolean("is_roaming", null)
            event.isVpnEnabled = getBoolean("is_vpn_enabled", null)
            event.language = getString("device_language", null)
            event.locale = getString("device_locale", null)
            event.isScreenOn = getBoolean("screen_on", null)
            event.isWifiCallingActive = getBoolean("is_wifi_calling_active", null)
            // These three records are null when their event data is absent; see autoEventRecord,
            // networkChangeRecord and callRecord.
            event.eventAuto = autoEventRecord
            event.eventNetworkChange = networkChangeRecord
            event.eventCall = callRecord
        } catch (e: Exception) {
            // Only the exception's text is logged, and the partly filled event is still returned.
            BralatroTools.logError(javaClass.name, e.toString())
        }

        return event
    }

    /**
     * Returns the compact form.
     */
    @Synchronized
    fun toJsonString(): String {
        return toJsonString(false)
    }

    /**
     * Builds a nested JSON object. Each stored key is renamed through FIELD_MAPPINGS and placed at
     * top level or inside the sub object named in its third column. Keys without an entry, such as
     * device_id or marked_event_type, are left out, and so are values equal to the text "null".
     */
    @Synchronized
    fun toJsonString(prettyPrinted: Boolean): String {
        val json = JSONObject()

        // Iterate through all the keys
        val keys = mData.keys

        // The loop follows the map's own iteration order, not insertion order, so fields appear in
        // no set sequence.
        for (key in keys) {
            val value = mData[key]

            // "null" marks that no mapping was found, the same text the third column uses for
            // top-level fields.
            var mappedKey = "null"
            var mappedClass = "null"

            // Map the old keys into new keys and sub objects
            for (i in FIELD_MAPPINGS.indices) {
                // A linear search where the first match wins. For example, cell_location_gsm_cid
                // maps to cid inside serving_cell, and time_stamp maps to utc_timestamp at top
                // level.
                if (FIELD_MAPPINGS[i][0] == key) {
                    mappedKey = FIELD_MAPPINGS[i][1]
                    mappedClass = FIELD_MAPPINGS[i][2]
                    break
                }
            }

            try {
                // Check we have a mapped key before carrying on
                if (value != "null" && mappedKey != "null") {

                    // Top-level fields take this branch. Three keys that hold lists or arrays are
                    // handled specially first.
                    if (mappedClass == "null") {
                        // This field is not going into a sub object

                        // Special cases
                        if (key == "cell_neighbours") {
                            // JSONObject.put with a null value removes the key, so an unreadable
                            // neighbour list simply leaves cell_neighbours out.
                            try {
                                json.put(mappedKey, toCellNeighboursJson())
                            } catch (e: Exception) { }
                            continue
                        }

                        // An element that is not a WifiScan throws out of toWifiHotspotsJson; the
                        // catch below logs it and leaves wifi_in_range out.
                        if (key == "wifi_hotspots") {
                            val wifiHotspots = toWifiHotspotsJson()
                            json.put(mappedKey, wifiHotspots)
                            continue
                        }

                        // Results are accepted either as JSON text, which is parsed here, or as a
                        // JSONArray; other types add nothing. Text that fails to parse throws
                        // JSONException, which is logged below.
                        if (key == "browser_test_results") {
                            if(value is String) {
                                val httpBrowserArray = JSONArray(value)
                                json.put(mappedKey, httpBrowserArray)

                            } else if(value is JSONArray) {
                                json.put(mappedKey, value)
                            }

                            continue
                        }


                        // Top-level strings are added only when non-empty, and permission lists
                        // only when they have entries. Everything else goes in as stored.
                        if (value is String) {
                            // This is a string value. Only add if it contains some content.
                            if (value.isNotEmpty()) {
                                json.put(mappedKey, value)
                            }
                        } else if (value is PermissionsList) {
                            if (value.size > 0) {
                                json.put(mappedKey, value.toJsonArray())
                            }
                        } else {
                            // Just add the value in
                            json.put(mappedKey, value)
                        }
                    } else {
                        // This needs to go into a sub object

                        val subObjectJSONObject: JSONObject
                        // The sub object is created the first time any of its keys comes up, and
                        // later keys fill it. It is created even if the value is then left out; an
                        // empty video_test_url, for example, yields an empty event_videostreamtest
                        // object.
                        if(json.has(mappedClass))
                            subObjectJSONObject = json.getJSONObject(mappedClass)
                        else {
                            // Create a new sub JSONObject called mappedClass
                            subObjectJSONObject = JSONObject()
                            json.put(mappedClass, subObjectJSONObject)
                        }

                        // The four point and test keys are added only when stored as a JSONArray.
                        // Other sub-object values skip empty strings.
                        when(key) {

                            "data_download_points",
                            "data_upload_points",
                            "video_test_tests",
                            "video_test_download_points" -> if (value is JSONArray) subObjectJSONObject.put(mappedKey, value)

                            // Empty strings are left out
                            else -> if (value !is String || value.isNotEmpty()) subObjectJSONObject.put(mappedKey, value)
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are handled per key: the failing key is logged and skipped, and the
                // loop moves on to the rest.
                BralatroTools.logException(javaClass.name, e)
            }

        }

        // Pretty output indents by 4 spaces. If that fails, the compact form is returned instead.
        return if (prettyPrinted) {
            try {
                json.toString(4)
            } catch (e: Exception) {
                json.toString()
            }

        } else {
            json.toString()
        }
    }

    /**
     * Produces the JSON form of the hotspot list, which also carries link bandwidths and speeds
     * that the Avro records lack. Returns null when wifi_hotspots is missing.
     */
    fun toWifiHotspotsJson(): JSONArray? {
        if (get("wifi_hotspots") == null) return null

        val hotspots = JSONArray()
        (get("wifi_hotspots") as ArrayList<*>).forEach {
            // An element that is not a WifiScan throws ClassCastException out of this method;
            // there is no catch here.
            it as WifiScan

            val hotspot = JSONObject()

            hotspot.put("signal",           it.signal)
            hotspot.put("frequency_band",   it.frequency)
            // put with a null value drops the key, so a scan without a bssid or ssid has no such
            // field.
            hotspot.put("bssid",            it.bssid)
            hotspot.put("ssid",             it.ssid)
            hotspot.put("is_connected",     it.isConnected)

            // Only these three values add a security field. Any other text leaves it out.
            when (it.security) {
                "wpa"   -> hotspot.put("security", "wpa")
                "wep"   -> hotspot.put("security", "wep")
                "open"  -> hotspot.put("security", "open")
            }

            // These link speeds and bandwidths appear only in the JSON form, not in the Avro
            // hotspot records.
            hotspot.put("wifi_link_up_bw_kbps", it.wifiLinkUpstreamBandwidthKbps)
            hotspot.put("wifi_link_down_bw_kbps",   it.wifiLinkDownstreamBandwidthKbps)
            hotspot.put("wifi_tx_link_mbps",    it.wifiTxLinkSpeed)
            hotspot.put("wifi_rx_link_mbps",    it.wifiRxLinkSpeed)

            hotspots.put(hotspot)
        }

        return hotspots

    }

    companion object {

        /**
         * Fixed so that Java serialization matches streams written with the same value.
         */
        private const val serialVersionUID = -2682324231645049343L

        /**
         * Indexed by eventTypeID in setEventType, so each position is an id. Entries must not be
         * reordered or removed.
         */
        val EVENT_TYPES = arrayOf("unknown",                    //0
                "alert_start",                                  //1
                "alert_end",                                    //2
                "unhappy_face",                                 //3
                "check_status",                                 //4
                "manual_report",                                //5
                "drive_test",                                   //6
                "call",                                         //7
                "sms",                                          //8
                "network_change",                               //9
                "data_session",                                 //10
                "smstest",                                      //11
                "emailtest",                                    //12
                "testgroup",                                    //13
                "videotest",                                    //14
                "quest_testgroup",                              //15
                "youtubetest",                                  //16
                "videotest_v2",                                 //17
                "questionnaire",                                //18
                "cdcalltest",                                   //19
                "dataexperiencetest",                           //20
                "videostreamingsession")                        //21

        /**
         * Indexed by eventSubtypeID. Ids 10 and 16 share the name "speed_test", so the stored
         * event_subtype text does not tell them apart, while event_subtype_id does.
         */
        val EVENT_SUBTYPES = arrayOf("unknown",                 //0
                "dropped_call",                                    //1
                "no_data",                                         //2
                "no_service",                                      //3
                "emergency_service",                               //4
                "bad_quality",                                     //5
                "slow_data",                                       //6
                "user_specified",                                  //7
                "roaming",                                         //8
                "telephony_off",                                   //9
                "speed_test",                                      //10
                "drive_test",                                      //11
                "call",                                            //12
                "problem_call",                                    //13
                "spam",                                            //14
                "fraud",                                           //15
                "speed_test",                                      //16
                "wifi_connected",                                  //17
                "httppageload",                                    //18
                "call_setup_fail",                                 //19
                "service_tracker",                                 //20
                "mnc_change",                                      //21
                "first_roaming_internet",                          //22
                "cell_change",                                     //23
                "signal_change",                                   //24
                "data_session",                                    //25
                "on_demand",                                       //26
                "scheduled",                                       //27
                "ringing_call",                                    //28
                "poi",                                             //29
                "roi",                                             //30
                "rate_app",                                        //31
                "rate_coverage",                                   //32
                "rate_operator")                                   //33


        /**
         * Returns 0 when location is preferred, 1 when currentBestLocation is preferred, and -1
         * when neither is usable. A location at least as new as the other wins. An older one wins
         * only if it is less than five minutes older and more accurate.
         */
        fun compareLocations(location: Location?, currentBestLocation: Location?): Int {
            if(location == null && currentBestLocation == null) {
                return -1
            } else if (location == null && currentBestLocation != null) {
                return 1// currentBestLocation is better than location
            } else if (location != null && currentBestLocation == null) {
                return 0 // location is better than currentBestLocation
            }

            // Two fixes that both have time 0 count as no usable fix.
            if(location!!.time == 0L && currentBestLocation!!.time == 0L) {
                return -1
            }

            // A positive or zero delta means location is at least as new, so equal times pick
            // location.
            val timeDelta = location.time - currentBestLocation!!.time

            // A fix without accuracy counts as MAX_VALUE, so it loses the accuracy comparison
            // against any fix with a stated accuracy below that.
            val accuracyDelta = if (location.hasAccuracy()) location.accuracy else Float.MAX_VALUE
            val previousLocationAccuracyDelta = if (currentBestLocation.hasAccuracy()) currentBestLocation.accuracy else Float.MAX_VALUE

            // Example: location at 100000 ms and best at 400000 ms give a delta of -300000. 300000
            // is not under the 300000 ms limit, so 1 is returned whatever the accuracies. A
            // location at 150000 with accuracy 5 against 30 gives a delta of -250000, and 0 is
            // returned.
            return if (timeDelta >= 0) {
                // New location is newer so set as best currently
                0

            } else if (abs(timeDelta) < 1000 * 60 * 5 && accuracyDelta < previousLocationAccuracyDelta) {
                // This location is within 5 minutes of the best, but better so set it as the best
                0

            } else {
                1
            }
        }

        /**
         * Each row holds the old key, the new key and the sub object; "null" in the third column
         * puts the field at top level. toJsonString searches the rows linearly for each stored
         * key, so a key listed twice uses its first row.
         */
        val FIELD_MAPPINGS =   // OLD_KEY, NEW_KEY, NEW_CLASS
                arrayOf(arrayOf("uid", "uid", "null"),
                        arrayOf("event_permissions", "permissions", "null"),
                        arrayOf("is_roaming", "is_roaming", "null"),
                        arrayOf("is_vpn_enabled", "is_vpn_enabled", "null"),
                        arrayOf("time_stamp", "utc_timestamp", "null"),
                        arrayOf("time_stamp_zone", "time_zone", "null"),
                        arrayOf("event_type", "event_type", "null"),
                        arrayOf("service_state", "service_state", "null"),
                        arrayOf("duplex_mode", "duplex_mode", "null"),
                        arrayOf("call_state", "call_state", "null"),
                        arrayOf("network_operator_name", "operator_name", "null"),
                        arrayOf("battery_level", "battery_level", "null"),
                        arrayOf("battery_status", "battery_status", "null"),
                        arrayOf("gps_hardware_enabled", "gps_enabled", "null"),
                        arrayOf("network_location_enabled", "network_location_enabled", "null"),
                        arrayOf("device_language", "language", "null"),
                        arrayOf("device_locale", "locale", "null"),
                        arrayOf("screen_on", "is_screen_on", "null"),
                        arrayOf("is_wifi_calling_active", "is_wifi_calling_active", "null"),
                        arrayOf("is_dual_sim", "is_dual_sim", "null"),
                        arrayOf("collection_sim_slot", "collection_sim_slot", "null"),
                        arrayOf("is_voice_sim", "is_voice_sim", "null"),
                        arrayOf("is_data_sim", "is_data_sim", "null"),
                        arrayOf("profile_id", "profile_id", "null"),
                        arrayOf("primary_dns", "primary_dns", "null"),
                        arrayOf("secondary_dns", "secondary_dns", "null"),
                        arrayOf("network_type", "technology", "mobile_data"),
                        arrayOf("mobile_data_state", "state", "mobile_data"),
                        arrayOf("mobile_data_apn", "apn", "mobile_data"),
                        arrayOf("nr_state", "nr_state", "mobile_data"),
                        arrayOf("cell_location_gsm_cid", "cid", "serving_cell"),
                        arrayOf("cell_location_gsm_lac", "lac", "serving_cell"),
                        arrayOf("cell_location_gsm_tac", "tac", "serving_cell"),
                        arrayOf("cell_location_gsm_rnc", "rnc", "serving_cell"),
                        arrayOf("cell_location_gsm_psc", "psc", "serving_cell"),
                        arrayOf("cell_location_gsm_mcc", "mcc", "serving_cell"),
                        arrayOf("cell_location_gsm_mnc", "mnc", "serving_cell"),
                        arrayOf("cell_location_type", "technology", "serving_cell"),
                        arrayOf("cell_location_gsm_pci", "pci", "serving_cell"),
                        arrayOf("signal_strength", "signal", "serving_cell"),
                        arrayOf("signal_lte_cqi", "cqi", "serving_cell"),
                        arrayOf("signal_lte_rsrq", "rsrq", "serving_cell"),
                        arrayOf("signal_lte_rssnr", "snr", "serving_cell"),
                        arrayOf("signal_gsm_bit_error_rate", "rxqual", "serving_cell"),
                        arrayOf("signal_gsm_ecno", "ecno", "serving_cell"),
                        arrayOf("signal_timing_advance", "timing_advance", "serving_cell"),
                        arrayOf("cell_identity_bandwidth", "bandwidth", "serving_cell"),
                        arrayOf("cell_location_gsm_arfcn", "arfcn", "serving_cell"),
                        arrayOf("cell_neighbours", "cell_neighbours", "null"),
                        arrayOf("gps_location_accuracy", "accuracy", "gps_location"),
                        arrayOf("gps_location_lat", "latitude", "gps_location"),
                        arrayOf("gps_location_lon", "longitude", "gps_location"),
                        arrayOf("gps_location_alt", "altitude", "gps_location"),
                        arrayOf("gps_location_speed", "speed", "gps_location"),
                        arrayOf("gps_location_bearing", "bearing", "gps_location"),
                        arrayOf("gps_location_fix_time", "utc_timestamp", "gps_location"),
                        arrayOf("network_location_accuracy", "accuracy", "network_location"),
                        arrayOf("network_location_lat", "latitude", "network_location"),
                        arrayOf("network_location_lon", "longitude", "network_location"),
                        arrayOf("network_location_fix_time", "utc_timestamp", "network_location"),
                        arrayOf("wifi_state", "wifi_state", "null"),
                        arrayOf("wifi_hotspots", "wifi_in_range", "null"),
                        arrayOf("auto_event_type", "type", "event_auto"),
                        arrayOf("auto_duration", "duration", "event_auto"),
                        arrayOf("auto_linked_uid", "linked_event_uid", "event_auto"),
                        arrayOf("network_change_type", "type", "event_network_change"),
                        arrayOf("wifi_type", "type", "event_wifi"),
                        arrayOf("speedtest_event_type", "type", "event_speedtest"),
                        arrayOf("download_max", "downlink_rate_max", "event_speedtest"),
                        arrayOf("download_avg", "downlink_rate_avg", "event_speedtest"),
                        arrayOf("download_size", "total_downloaded", "event_speedtest"),
                        arrayOf("download_dns_time", "download_dns_time", "event_speedtest"),
                        arrayOf("download_duration", "total_download_duration", "event_speedtest"),
                        arrayOf("download_error_code", "download_error_code", "event_speedtest"),
                        arrayOf("data_download_points", "download_points", "event_speedtest"),
                        arrayOf("upload_avg", "uplink_rate_avg", "event_speedtest"),
                        arrayOf("upload_max", "uplink_rate_max", "event_speedtest"),
                        arrayOf("upload_size", "total_uploaded", "event_speedtest"),
                        arrayOf("upload_dns_time", "upload_dns_time", "event_speedtest"),
                        arrayOf("upload_duration", "total_upload_duration", "event_speedtest"),
                        arrayOf("upload_error_code", "upload_error_code", "event_speedtest"),
                        arrayOf("data_upload_points", "upload_points", "event_speedtest"),
                        arrayOf("data_ping_time", "ping_time", "event_speedtest"),
                        arrayOf("data_ping_jitter", "ping_jitter", "event_speedtest"),
                        arrayOf("ping_dns_time",           "ping_dns_time",      "event_speedtest"),
                        arrayOf("download_url", "download_url", "event_speedtest"),
                        arrayOf("upload_url", "upload_url", "event_speedtest"),
                        arrayOf("data_ping_url", "ping_url", "event_speedtest"),
                        arrayOf("ping_error_code", "ping_error_code", "event_speedtest"),
                        arrayOf("download_multithreaded", "download_multithreaded", "event_speedtest"),

                        arrayOf("email_test_host_name", "hostname", "event_emailtest"),
                        arrayOf("email_test_host_port", "port", "event_emailtest"),
                        arrayOf("email_test_is_secure", "secure", "event_emailtest"),
                        arrayOf("email_test_email_size", "size", "event_emailtest"),

                        arrayOf("email_test_email_from", "email_from", "event_emailtest"),
                        arrayOf("email_test_email_to", "email_to", "event_emailtest"),
                        arrayOf("email_test_ping_time", "ping_time", "event_emailtest"),
                        arrayOf("email_test_total_send_time", "total_time", "event_emailtest"),
                        arrayOf("email_test_error_code", "error_code", "event_emailtest"),


                        arrayOf("speedtestag_event_type", "type", "event_speedtestag"),

                        arrayOf("browser_test_results", "event_httppageload", "null"),

                        arrayOf("call_type", "type", "event_call"),
                        arrayOf("call_duration", "duration", "event_call"),
                        arrayOf("call_linked_uid", "linked_event_uid", "event_call"),
                        arrayOf("modem_error_code", "modem_error_code", "event_call"),
                        arrayOf("call_csfb_time", "csfb_time", "event_call"),
                        arrayOf("is_wifi_call", "is_wifi_call", "event_call"),

                        arrayOf("video_test_setup_time", "setup_time", "event_videostreamtest"),
                        arrayOf("video_test_download_speed_min", "download_rate_min", "event_videostreamtest"),
                        arrayOf("video_test_download_speed_avg", "download_rate_avg", "event_videostreamtest"),
                        arrayOf("video_test_download_speed_max", "download_rate_max", "event_videostreamtest"),
                        arrayOf("video_test_total_downloaded", "total_downloaded", "event_videostreamtest"),
                        arrayOf("video_test_total_download_duration", "total_download_duration", "event_videostreamtest"),
                        arrayOf("video_test_tests", "tests", "event_videostreamtest"),
                        arrayOf("video_test_download_points", "download_points", "event_videostreamtest"),
                        arrayOf("video_test_url", "url", "event_videostreamtest"),
                        arrayOf("video_test_error_code", "error_code", "event_videostreamtest"),

                        arrayOf("dataexperience_test_setup_time", "download_setup_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_50kb_time", "download_50kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_100k_downloadb_time", "download_100kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_250kb_time", "download_250kb_time", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_download_500kb_time", "download_500kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_1mb_time", "download_1mb_time", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_download_2mb_time", "download_2mb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_4mb_time", "download_4mb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_8mb_time", "download_8mb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_16mb_time", "download_16mb_time", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_download_dns_time", "download_dns_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_error", "download_error", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_download_url", "download_url", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_upload_50kb_time", "upload_50kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_250kb_time", "upload_250kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_500kb_time", "upload_500kb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_1mb_time", "upload_1mb_time", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_upload_2mb_time", "upload_2mb_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_4mb_time", "upload_4mb_time", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_upload_dns_time", "upload_dns_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_error", "upload_error", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_upload_url", "upload_url", "event_dataexperiencetest"),

                        arrayOf("dataexperience_test_ping_latency", "ping_latency", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_ping_jitter", "ping_jitter", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_ping_packet_loss", "ping_packet_loss", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_ping_dns_time", "ping_dns_time", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_ping_error", "ping_error", "event_dataexperiencetest"),
                        arrayOf("dataexperience_test_ping_url", "ping_url", "event_dataexperiencetest"),

                        arrayOf("videostream_session_uid","videostream_session_uid","event_videostreamsession"),
                        arrayOf("videostream_sequence_number","videostream_sequence_number","event_videostreamsession"),
                        arrayOf("videostream_sequence_duation","videostream_sequence_duation","event_videostreamsession"),
                        arrayOf("videostream_sequence_position","videostream_sequence_position","event_videostreamsession"),
                        arrayOf("videostream_media_type","videostream_media_type","event_videostreamsession"),
                        arrayOf("videostream_media_stream_type","videostream_media_stream_type","event_videostreamsession"),
                        arrayOf("videostream_media_duration","videostream_media_duration","event_videostreamsession"),
                        arrayOf("videostream_video_width","videostream_video_width","event_videostreamsession"),
                        arrayOf("videostream_video_height","videostream_video_height","event_videostreamsession"),
                        arrayOf("videostream_video_framerate","videostream_video_framerate","event_videostreamsession"),
                        arrayOf("videostream_video_bitrate","videostream_video_bitrate","event_videostreamsession"),
                        arrayOf("videostream_audio_sampling_rate","videostream_audio_sampling_rate","event_videostreamsession"),
                        arrayOf("videostream_audio_num_of_channels","videostream_audio_num_of_channels","event_videostreamsession"),
                        arrayOf("videostream_audio_bitrate","videostream_audio_bitrate","event_videostreamsession"),
                        arrayOf("videostream_close_reason","videostream_close_reason","event_videostreamsession"),
                        arrayOf("videostream_playback_position","videostream_playback_position","event_videostreamsession"),
                        arrayOf("videostream_average_bitrate","videostream_average_bitrate","event_videostreamsession"),
                        arrayOf("videostream_init_buffer_time","videostream_init_buffer_time","event_videostreamsession"),
                        arrayOf("videostream_init_buffer_size","videostream_init_buffer_size","event_videostreamsession"),
                        arrayOf("videostream_playback_buffer_count","videostream_playback_buffer_count","event_videostreamsession"),
                        arrayOf("videostream_playback_buffer_time","videostream_playback_buffer_time","event_videostreamsession"),
                        arrayOf("videostream_playback_buffer_size","videostream_playback_buffer_size","event_videostreamsession"),
                        arrayOf("videostream_seek_buffer_count","videostream_seek_buffer_count","event_videostreamsession"),
                        arrayOf("videostream_seek_buffer_time","videostream_seek_buffer_time","event_videostreamsession"),
                        arrayOf("videostream_seek_buffer_size","videostream_seek_buffer_size","event_videostreamsession"),
                        arrayOf("videostream_pause_count","videostream_pause_count","event_videostreamsession"),
                        arrayOf("videostream_pause_time","videostream_pause_time","event_videostreamsession"),
                        arrayOf("videostream_seek_count","videostream_seek_count","event_videostreamsession")
                )
    }
}

// AlertEvent stands here beside DataCollection, which it is made of, so that both come into the build together.

/**
 * An alert from its start to its end: the snapshot taken when it started and, once it ended, the
 * one taken then. [type] is the event subtype (2 no data, 3 no service, 4 emergency only, 8
 * roaming, 12 call); the start is stored as event type 1 and the end as event type 2 with
 * [endAlertSubtype], linked to the start's uid and carrying the duration.
 */
class AlertEvent private constructor(
    val type: Int,
    var startDataCollection: DataCollection?,
    var endDataCollection: DataCollection?,
    endSubtype: Int,
) : Serializable {

    /**
     * Starting an alert tags the start snapshot as type 1 with the alert subtype. This also
     * regenerates its uid and time_stamp, so startTime is the moment of construction.
     */
    constructor(type: Int, start: DataCollection) : this(type, start, null, type) {
        start.setEventType(1, type)
    }

    /** A copy to queue while the original may still be changed. */
    constructor(other: AlertEvent) : this(other.type, other.startDataCollection, other.endDataCollection, other.endAlertSubtype)

    /** The subtype the end is stored under; a call's collector sets 1 (dropped), 13 or 19 (setup failure). */
    var endAlertSubtype: Int = endSubtype
        set(value) {
            // Changing the subtype re-tags an end snapshot that is already stored. That
            // regenerates its uid and time_stamp, which changes endTime and the duration getter,
            // but the call_duration or auto_duration already stored is not rewritten.
            field = value
            endDataCollection?.setEventType(2, value)
        }

    /**
     * An alert counts as ended once an end snapshot is held, whatever its contents.
     */
    fun hasFinished(): Boolean = endDataCollection != null

    /** Started and ended, so both collections can be queued. */
    val isValidToEnqueue: Boolean get() = startDataCollection != null && endDataCollection != null

    /** The alert's kind for logs. */
    val typeString: String
        get() = when (type) {
            2 -> "NO_DATA"
            3 -> "NO_SERVICE"
            4 -> "EMERGENCY_SERVICE"
            8 -> "ROAMING"
            12 -> "CALL"
            else -> "TYPE_$type"
        }

    /** When the alert started and ended (corrected clock, ms); the end is 0 while it has not ended. */
    val startTime: Long get() = startDataCollection?.timestamp ?: 0L
    /**
     * Stays 0 until an end snapshot is stored.
     */
    val endTime: Long get() = endDataCollection?.timestamp ?: 0L

    /** Milliseconds from start to end; 0 while the alert has not ended. */
    val duration: Long get() = if (hasFinished()) endTime - startTime else 0L

    /** Milliseconds since the alert started. */
    val runningDuration: Long get() = TimeOffsetManager.getCorrectedTimeMillis() - startTime

    /** Ends the alert with [end]; an alert that has already ended is ended again only when [force]. True when it ended here. */
    fun endEvent(end: DataCollection, force: Boolean = false): Boolean {
        // A second end is refused unless forced. Forcing replaces the end snapshot and recomputes
        // the stored duration.
        if (hasFinished() && !force) return false
        // Tagging the end as type 2 regenerates its uid and time_stamp, so endTime is this call's
        // moment rather than the time the end snapshot was filled.
        end.setEventType(2, endAlertSubtype)
        // setAssociatedUid writes linked_event_uid and either call_linked_uid or auto_linked_uid.
        // The call keys already exist because setEventType ran first.
        startDataCollection?.let { end.setAssociatedUid(it.uid) }
        // Must be assigned before the duration is read, because duration returns 0 until
        // hasFinished is true.
        endDataCollection = end
        // Written with false so the end keeps the uid and timestamp the duration was computed
        // from. Example: a start at 1000000 and an end at 1045000 store 45000, under call_duration
        // for type 12 and under auto_duration otherwise.
        end.putLong(if (type == 12) "call_duration" else "auto_duration", duration, false)
        return true
    }
}
