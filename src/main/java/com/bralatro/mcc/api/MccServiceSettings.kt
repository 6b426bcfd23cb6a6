/*
 * Holds the SDK's runtime configuration as process-wide mutable state and answers per-operator
 * questions about it. updateSettings fills the fields from the meta-data of the MccService
 * component, falls back to built-in defaults when that meta-data is absent or names no operator,
 * and switches debug logging on or off. Most getters then look up a remote setting keyed by a
 * SIM's MCC-MNC in MccServiceRemoteSettings and return the field or constant only when that key is
 * missing. Subscriber identifiers and the installation ID are read from and cached in private
 * shared preferences, and the PII setting gates what is returned.
 */
package com.bralatro.mcc.api

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Base64
import androidx.annotation.Keep
import okio.ByteString.Companion.decodeHex
import androidx.core.content.PermissionChecker
import app.core.SimTelephony
import app.core.TimeOffsetManager
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.remotesettings.MccServiceRemoteSettings
import com.bralatro.mcc.api.tools.BralatroLogger
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.tools.SdCardTools
import java.io.File
import java.util.Locale
import java.util.UUID

@Keep
object MccServiceSettings {
    /**
     * Both PII values are compared case-insensitively against piiDataSetting: "excluded" makes
     * getImsi and getMsisdn return null, while "msisdn_only" blocks only getImsi.
     */
    const val PII_EXCLUDED = "excluded"
    const val PII_MSISDN_ONLY = "msisdn_only"
    const val SHARED_PREFERENCES_NAME_TIMESTAMPS = "com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS"
    const val SHARED_PREFERENCES_NAME = "com.bralatro.mcc.sdk.SHARED_PREFERNCES"
    /**
     * Built by joining the base name and "settings" with no separator between them.
     */
    const val SHARED_PREFERENCES_NAME_SETTINGS = SHARED_PREFERENCES_NAME + "settings"

    /**
     * Fallbacks for the two Speedtest sample-duration getters when no remote value exists for the
     * operator.
     */
    private const val UPLOAD_MINIMUM_SAMPLE_DURATION: Long = 250
    private const val DOWNLOAD_MINIMUM_SAMPLE_DURATION: Long = 250

    /**
     * Compile-time fallbacks for their matching getters; updateSettings never changes them, so
     * only a remote setting can override them.
     */
    private const val OPERATOR_SUPPORTS_VOLTE = false
    private const val PERFORM_TEST_ON_START = false
    private const val HEARTBEAT_EXCLUDE_SCREEN_OFF = false
    private const val COLLECT_WIFI_EVENTS = false

    /**
     * Path segments appended to BASE_URL under MCC_COLLECT_BASE to build the collection and
     * remote-settings URLs.
     */
    private const val DATA_COLLECTION_URL_EVENT = "event"
    private const val REMOTE_SETTINGS_URL_PROFILE = "profile"
    private const val MCC_COLLECT_BASE = "mcccollection"
    /**
     * Tokens matched exactly against the pipe-separated entries of the allow_roaming_data_transfer
     * meta-data by the isXxxAllowedWhileRoaming checks.
     */
    private const val ENABLE_DATA_TESTS_WHILE_ROAMING = "data_tests"
    private const val ENABLE_DATA_FLUSHING_WHILE_ROAMING = "data_flushing"
    private const val ENABLE_NETWORK_TIME_SYNC_WHILE_ROAMING = "network_time_sync"
    private const val ENABLE_SETTINGS_CHECK_WHILE_ROAMING = "settings_check"

    /**
     * Defaults set by updateSettings from meta-data; the per-operator getters use them only when
     * the remote settings lack the key.
     */
    private var CLASSIFY_CALL_SETUP_FAILURE = false
    private var COLLECT_AUTO_ALERTS = false
    private var COLLECT_CALL_EVENTS = false
    private var COLLECT_CELL_CHANGES = false
    /**
     * Set from the disable_background_monitoring meta-data, default false.
     */
    var BACKGROUND_MONITORING_DISABLED = false

    /**
     * Switched on by updateSettings when any debugger check passes; that method never sets it back
     * to false, and logRequest writes nothing while it is false.
     */
    @Keep
    @JvmField
    var DEBUG_MODE_ENABLED = false

    /**
     * Set from the app_type meta-data; updateSettings throws if it is longer than 16 characters,
     * and a non-empty value overrides the default in appType.
     */
    private var CUSTOM_APP_TYPE: String? = null

    // Properties
    var appOperator = 0
        private set
    var operatorCode = ""
        private set
    var operatorName = ""
        private set
    /**
     * Host part of both URLs, set from base_url or the built-in default; the URL getters read it
     * at call time, so they reflect the last updateSettings run.
     */
    private var BASE_URL: String? = ""
    var incognitoModeEnabled = false
        private set
    /**
     * Parsed from operator_mnc or operator_mncs; stays intArrayOf(0) until updateSettings parses a
     * list.
     */
    private var OPERATOR_MNC = intArrayOf(0)
    private var USE_SIM_FOR_ROAMING_DETECTION = true
    /**
     * When it stays 0 after reading operator_mcc, updateSettings forces disableWithCompetitorSim
     * to false.
     */
    private var OPERATOR_MCC = 0
    var disableWithCompetitorSim = false
        private set
    var dataSimCollectionOnly = false
    private var SEND_DATA_OVER_WIFI_ONLY = false
    var allowCompetitorSim: Boolean = true

    /**
     * Whether collection is limited to the operator's own cells.
     */
    var collectOnlyOperatorCellsEnabled: Boolean = true
        private set

    /**
     * Data transfer types allowed while roaming, read from the `allow_roaming_data_transfer` meta-data.
     */
    private var enabledDataTransfersWhileRoaming: List<String> = emptyList()

    /**
     * Starts as "bigdata"; updateSettings accepts only "bigdata" or "sql" from meta-data, then
     * replaces it with the remote CollectionType of the primary SIM if one exists.
     */
    var COLLECTION_TYPE: String = "bigdata"

    @JvmField
    var ALERT_DURATION_THRESHOLD: Long = 10000

    @JvmField
    var ALERT_DROPPED_CALL_THRESHOLD: Long = 3000

    @JvmField
    var ALERT_PROBLEM_CALL_THRESHOLD: Long = 15000

    @JvmField
    var ALERT_SERVICE_CHANGE_THRESHOLD: Long = 5000

    @JvmField
    var ALERT_END_DELAY: Long = 5000

    var ALERT_LOCATION_AGE_THRESHOLD: Long = 300000
    var ALERT_LOCATION_ACCURACY_THRESHOLD: Long = 500

    /**
     * -1 is kept when nothing is configured and is returned unchanged by the data-test threshold
     * getters.
     */
    var DATA_TEST_LOCATION_ACCURACY_THRESHOLD: Long = -1
    var DATA_TEST_LOCATION_AGE_THRESHOLD: Long = -1

    /**
     * Heartbeat parameters
     */
    private var ENABLE_HEARTBEAT_SCHEDULER = false
    /**
     * Fallback for getHeartbeatInterval and, through it, for getPassiveGpsInterval when neither
     * remote key is set.
     */
    var HEARTBEAT_INTERVAL: Long = 3600000
    var HEARTBEAT_LOCATION_ACCURACY_THRESHOLD: Long = -1
    var HEARTBEAT_LOCATION_AGE_THRESHOLD: Long = -1
    var HEARTBEAT_PASSIVE_GPS_ACCURACY_THRESHOLD: Long = -1
    var HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M: Long = 5

    /**
     * Raw comma-separated list from external_settings_keys, split on demand by
     * getExternalSettingsKeys.
     */
    private var EXTERNAL_SETTINGS_KEYS = ""
    private var ROAMING_SMS_OPERATOR_NUMBERS: String? = ""

    // Internal use
    private var SEND_DATA_INTERVAL: Long = 3600000
    private var CHECK_SETTINGS_INTERVAL: Long = 3600000
    private var OPERATOR_WIFI_NAME = ""

    /**
     * Null when pii_data is missing from the meta-data; piiDataSetting turns that into an empty
     * string, which matches neither PII constant.
     */
    var PII_DATA: String? = ""

    /**
     * Fallback limits; a remote value of 0 or less makes getCollectWifiHotspots or
     * getCollectCellNeighbours return false.
     */
    var MAX_WIFI_HOTSPOTS: Int = 10
    var MAX_CELL_NEIGHBOURS: Int = 10

    /**
     * Default video stream session sequence duration
     */
    var VIDEOSTREAM_SEQUENCE_DURATION: Long = 20000
    /**
     * The multiplication runs in Long because of the 3L operand, so it gives 3221225472 without
     * Int overflow.
     */
    var LOW_RAM_DEVICE_THRESHOLD: Long = 3L * 1024 * 1024 * 1024
    /**
     * Filled from debug_settings only when updateSettings detects a debugger; it stays empty
     * otherwise.
     */
    var DEBUG_SETTINGS: String = ""

    /**
     * Returns null when the PII setting is excluded or msisdn_only. Otherwise it starts from the
     * device subscriber ID, which needs READ_PHONE_STATE and a SimUtils instance for the SIM, and
     * lets a stored "imsi" preference replace it. The result is dropped if it contains "x".
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImsi(context: Context, simIdentifier: SimIdentifier): String? {
        var ret: String? = null
        try {
            if (piiDataSetting.equals("excluded", true) || piiDataSetting.equals("msisdn_only", true)) {
                return null
            }
            val ru = SimTelephony.SimUtils.getInstance(context, simIdentifier)
            var subscriberId: String? = null
            // A result of 0 from checkSelfPermission means granted; the subscriberId read can
            // still throw, so its failure is caught and turned into null.
            if (PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0 && ru != null) {
                subscriberId = try {
                    ru.telephonyManager.subscriberId
                } catch (ignore: Exception) {
                    null
                }
            }

            val sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            if (sharedPrefs != null && sharedPrefs.contains("imsi")) {
                val imsi = sharedPrefs.getString("imsi", "0")!!

                // A blank stored value or the "0" default counts as absent and leaves the device
                // value in place.
                if (!imsi.isBlank() && imsi != "0") {
                    subscriberId = imsi
                }
            }

            // identifiers containing "x" are not reported
            if (!subscriberId!!.contains("x")) {
                ret = subscriberId
            }
        } catch (ignore: Exception) {
        }

        // When neither the device nor the preferences give a value, subscriberId is null, the
        // non-null assertion throws, and the empty catch leaves ret as null.
        return ret
    }

    /**
     * Query on-demand tests for current SIM card or specified MCC-MNC value
     *
     * See [getScheduledTestScript] for scheduled tests.
     */
    @JvmStatic
    fun getOnDemandTestScript(context: Context, mccMnc: String? = null): String? {
        val settings = MccServiceRemoteSettings.getInstance(context)

        // An explicit MCC-MNC is used as given. Otherwise the key comes from the primary SIM, and
        // the result is null when no primary SimUtils instance exists or the OnDemandTestScript
        // setting is missing.
        return if (mccMnc != null)
            settings.getSetting(mccMnc, "OnDemandTestScript")?.value
        else
            SimTelephony.SimUtils.getInstance(context, SimIdentifier.PRIMARY)?.simIdentifier?.let {
                settings.getSetting(
                    BralatroTools.getSimMccMnc(context, it).toString(),
                    "OnDemandTestScript")
            }?.value
    }

    /**
     * Built from BASE_URL on each call, so it returns the host set by the most recent
     * updateSettings run.
     */
    @JvmStatic
    fun getRemoteSettingsUrl(): String {
        return "https://$BASE_URL/${MCC_COLLECT_BASE}/${REMOTE_SETTINGS_URL_PROFILE}"
    }

    /**
     * Lookup order is the private preferences, then a value migrated from the default preferences,
     * then a newly built ID. Each step returns early, so an existing ID is never replaced, and any
     * exception falls through to fallbackInstallationId.
     */
    @JvmStatic
    fun getUniqueInstallationId(context: Context): String? {
        return try {
            // Check if the unique installation id already exist, try to return it
            val sharedPrefs = context.getSharedPreferences(
                SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
            // Any stored entry is returned as it is, even an empty one.
            if (sharedPrefs != null && sharedPrefs.contains("unique_installation_id")) {
                return sharedPrefs.getString("unique_installation_id", "0")
            }

            // try to load old value from preferences
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            if (prefs != null && prefs.contains("unique_installation_id")) {
                val uniqueInstallationId = prefs.getString("unique_installation_id", "0")
                // Only values longer than one character are migrated, so the "0" default is never
                // copied into the private preferences.
                if (uniqueInstallationId != null && uniqueInstallationId.length > 1) {
                    // found existing installation id - use it
                    val editor = sharedPrefs!!.edit()
                    editor.putString("unique_installation_id", uniqueInstallationId)
                    editor.apply()

                    return uniqueInstallationId
                }
            }

            // build new using UUID + corrected time in milliseconds modulo one hour
            var uniqueInstallationId = UUID.randomUUID().toString().replace("-", "")
            // Example: corrected time modulo 3600000 equal to 255 adds "ff", giving 34 hex
            // characters; 1 adds "1", giving 33, which the next step pads.
            uniqueInstallationId += java.lang.Long.toHexString(TimeOffsetManager.getCorrectedTimeMillis()%3600000)
            // decodeHex needs an even number of hex digits, so a leading "0" is added to an
            // odd-length string; 33 digits become 34, which decode to 17 bytes.
            if (uniqueInstallationId.length % 2 == 1) {
                uniqueInstallationId = "0$uniqueInstallationId"
            }

            // Flag 0 is Base64.DEFAULT, which ends the output with a line break; 17 bytes encode
            // to 24 characters plus that break.
            uniqueInstallationId =
                Base64.encodeToString(uniqueInstallationId.decodeHex().toByteArray(), 0)

            // trim whitespaces
            var startIx = 0
            // The first phase moves startIx past leading characters at or below a space; after the
            // first visible one it moves endIx back over trailing ones. An empty or all-blank
            // string ends with startIx equal to endIx + 1.
            var endIx = uniqueInstallationId.length - 1
            var startFound = false

            while (startIx <= endIx) {
                val index = if (!startFound) startIx else endIx
                val match = uniqueInstallationId[index] <= ' '
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        startIx++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    endIx--
                }
            }
            // For the example above this removes the trailing line break and keeps the 24 Base64
            // characters.
            uniqueInstallationId = uniqueInstallationId.subSequence(startIx, endIx + 1).toString()

            // save to shared preferences
            val editor = sharedPrefs!!.edit()
            editor.putString("unique_installation_id", uniqueInstallationId)
            editor.apply()

            uniqueInstallationId
        } catch (e: Exception) {
            BralatroTools.logException("MccServiceSettings getUniqueInstallationId()", e)
            fallbackInstallationId(context)
        }
    }

    /**
     * Returns the network roaming state of the first SIM with collection enabled,
     * or `false` if there is none.
     */
    @JvmStatic
    fun isUserRoamingOnDataSim(context: Context): Boolean {
        // The first instance in getAllInstances order with collection enabled decides the result;
        // other SIMs are not checked.
        SimTelephony.SimUtils.getAllInstances(context).find {
            return@find it.isCollectionEnabled()
        }?.let {
            return it.telephonyManager.isNetworkRoaming
        }

        return false
    }

    /**
     * Uses the same host as getRemoteSettingsUrl, with the event segment instead of profile.
     */
    fun getCollectionUrl(): String {
        return "https://$BASE_URL/${MCC_COLLECT_BASE}/${DATA_COLLECTION_URL_EVENT}"
    }

    /**
     * Trailing empty entries are dropped, but inner ones stay: "a,b," gives [a, b] and "a,,b"
     * gives [a, "", b]. An empty string gives null, not an empty list.
     */
    fun getExternalSettingsKeys(): ArrayList<String>? {
        try {
            if (EXTERNAL_SETTINGS_KEYS.isNotEmpty()) {
                return EXTERNAL_SETTINGS_KEYS.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                    .toCollection(ArrayList())
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    /**
     * Does nothing unless debug mode is on and the URL is non-blank; a blank log directory falls
     * back to a fixed directory name, and write or register failures are swallowed.
     */
    @JvmStatic
    fun logRequest(context: Context, filename: String?, requestUrl: String?, requestBody: String?, responseBody: String?) {
        if (DEBUG_MODE_ENABLED) {
            try {
                if (!requestUrl.isNullOrBlank()) {
                    var logDir = BralatroLogger.getInstance().logDirectory
                    if (logDir.isNullOrBlank()) {
                        logDir = "aptus"
                    }
                    // Null request or response bodies show up as the text "null" in the message.
                    val msg = "Request:\n$requestUrl\n\nBody:\n$requestBody\n\nResponse:\n$responseBody"
                    val tmp = msg.toByteArray()
                    val path = SdCardTools.savesBytesToFile(logDir, filename, tmp)
                    SdCardTools.registerFile(context, path)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * With an MCC-MNC, that operator's remote value wins over the meta-data default. Without one,
     * every SIM is checked and the result is an OR.
     */
    fun getSendDataOnWifiOnly(context: Context, mccMnc: String? = null): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)

        return if (mccMnc != null) {
            if (settings.getSetting(mccMnc, "SendDataOverWifiOnly") != null) {
                settings.getSettingBooleanValue(mccMnc, "SendDataOverWifiOnly")
            } else SEND_DATA_OVER_WIFI_ONLY

        }
        else {
            var enabled = SEND_DATA_OVER_WIFI_ONLY

            // Only a remote value of true can change the result, so a SIM set to false never
            // overrides a default of true. Example: default false, SIM A false, SIM B true gives
            // true.
            SimTelephony.SimUtils.getAllInstances(context).forEach { ru ->
                val mccNnc = BralatroTools.getSimMccMnc(context, ru.simIdentifier).toString()
                if (settings.getSetting(mccNnc, "SendDataOverWifiOnly") != null) {
                    if (settings.getSettingBooleanValue(mccNnc, "SendDataOverWifiOnly")) {
                        enabled = true
                    }
                }
            }

            enabled
        }
    }

    /**
     * Last resort that stores a plain 32-character hex UUID; returns null only if even reading or
     * writing preferences fails.
     */
    private fun fallbackInstallationId(context: Context): String? {
        return try {
            // generate a new installation ID from a plain UUID
            val uniqueInstallationId = UUID.randomUUID().toString().replace("-", "")
            val sharedPrefs = context.getSharedPreferences(
                SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
            // save to shared preferences
            val editor = sharedPrefs!!.edit()
            editor.putString("unique_installation_id", uniqueInstallationId)
            editor.apply()
            uniqueInstallationId
        } catch (e: Exception) {
            BralatroTools.logException("MccServiceSettings fallbackInstallationId()", e)
            null
        }
    }

    /**
     * Example: the built-in defaults set appOperator to 100535, which gives "api", while 0 through
     * 100000 give "mcc"; a non-empty CUSTOM_APP_TYPE replaces either.
     */
    @JvmStatic
    val appType: String?
        get() {
            return if (appOperator > 100000) {
                if (CUSTOM_APP_TYPE != null && CUSTOM_APP_TYPE!!.isNotEmpty()) CUSTOM_APP_TYPE else "api"
            } else {
                if (CUSTOM_APP_TYPE != null && CUSTOM_APP_TYPE!!.isNotEmpty()) CUSTOM_APP_TYPE else "mcc"
            }
        }

    /**
     * The suffix is operatorCode, which stays empty until updateSettings runs, so the result then
     * ends with the hyphen.
     */
    @JvmStatic
    fun getAptusVersion(): String {
        // Append operator code to Aptus version
        return "4.3.0-${operatorCode}"
    }

    /**
     * Follows the lookup used by the per-operator getters below: getSetting checks whether the key
     * exists for this MCC-MNC, the typed accessor reads it, and otherwise the field or constant is
     * returned.
     */
    @JvmStatic
    fun getAutoAlertMinimumDuration(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "AutoAlert/MinimumDuration") != null)
            settings.getSettingLongValue(simMccMnc, "AutoAlert/MinimumDuration")
        else ALERT_DURATION_THRESHOLD
    }

    @JvmStatic
    fun getClassifyCallSetupFailure(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        // The safe call with an elvis default gives the same fallback as the presence check used
        // by the other getters.
        return settings.getSetting(simMccMnc, "ClassifyCallSetupFailure")?.booleanValue ?: CLASSIFY_CALL_SETUP_FAILURE
    }

    @JvmStatic
    fun getCollectAutoAlerts(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "AutoAlertsEnabled") != null)
            settings.getSettingBooleanValue(simMccMnc, "AutoAlertsEnabled")
        else COLLECT_AUTO_ALERTS
    }

    @JvmStatic
    fun getCollectCallEvents(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "CallEventsEnabled") != null)
            settings.getSettingBooleanValue(simMccMnc, "CallEventsEnabled")
        else COLLECT_CALL_EVENTS
    }

    @JvmStatic
    fun getCollectCellChanges(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return settings.getSetting(simMccMnc, "CollectCellChanges")?.booleanValue ?: COLLECT_CELL_CHANGES
    }

    @JvmStatic
    fun getCollectWifiEvents(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "WifiEvent/Enabled") != null)
            settings.getSettingBooleanValue(simMccMnc, "WifiEvent/Enabled")
        else COLLECT_WIFI_EVENTS
    }

    /**
     * Derived from the hotspot limit, so a remote MaxWifiHotspots of 0 turns hotspot collection
     * off.
     */
    @JvmStatic
    fun getCollectWifiHotspots(context: Context, simMccMnc: String): Boolean {
        return getMaxWifiHotspots(context, simMccMnc) > 0
    }

    @JvmStatic
    fun getDownloadMinimumSampleDuration(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Speedtest/DownloadSampleDuration") != null)
            settings.getSettingLongValue(simMccMnc, "Speedtest/DownloadSampleDuration")
        else DOWNLOAD_MINIMUM_SAMPLE_DURATION
    }

    @JvmStatic
    fun getHeartbeatInterval(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/Interval") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/Interval")
        else HEARTBEAT_INTERVAL
    }

    @JvmStatic
    fun getHeartbeatSchedulerEnabled(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/Enabled") != null)
            settings.getSettingBooleanValue(simMccMnc, "Heartbeat/Enabled")
        else ENABLE_HEARTBEAT_SCHEDULER
    }

    @JvmStatic
    fun getLowRamDeviceThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "LowRamDeviceThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "LowRamDeviceThreshold")
        else LOW_RAM_DEVICE_THRESHOLD
    }

    /**
     * Returns null only for the "excluded" PII setting, so "msisdn_only" still allows it. The
     * stored "msisdn" comes first; if it is missing, blank or "0", the override_phonenum value
     * from the default preferences is used and copied into the private store.
     */
    @Keep
    @JvmStatic
    fun getMsisdn(context: Context): String? {
        var ret: String? = null
        try {
            if (piiDataSetting.equals(PII_EXCLUDED, true)) {
                return null
            }
            val msisdnPref =
                context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            if (msisdnPref != null && msisdnPref.contains("msisdn")) {
                ret = msisdnPref.getString("msisdn", "0")!!
                if(ret.isBlank() || ret == "0") {
                    ret = null
                }
            }

            if( ret.isNullOrBlank() ) {
                val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                if(defaultPrefs != null && defaultPrefs.contains("override_phonenum")) {
                    val overrideNumber = defaultPrefs.getString("override_phonenum", "")
                    if(!overrideNumber.isNullOrBlank() && overrideNumber != "0") {
                        // Saving the override means later calls find it in the private preferences
                        // and skip this branch.
                        setMsisdn(context, overrideNumber)
                        return overrideNumber
                    }
                }
            }

        } catch (e: Exception) {
            BralatroTools.logException("MccServiceSettings", e)
        }

        return ret
    }

    @JvmStatic
    fun getOperatorSupportsVolte(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Operator/SupportsVolte") != null)
            settings.getSettingBooleanValue(simMccMnc, "Operator/SupportsVolte")
        else OPERATOR_SUPPORTS_VOLTE
    }

    @JvmStatic
    fun getPerformTestOnStart(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "DataTest/PerformTestOnStart") != null)
            settings.getSettingBooleanValue(simMccMnc, "DataTest/PerformTestOnStart")
        else PERFORM_TEST_ON_START
    }

    /**
     * Getter over PII_DATA that maps null to an empty string.
     */
    @JvmStatic
    val piiDataSetting: String
        get() = PII_DATA ?: ""

    /**
     * Returns null, not an empty list, when the operator has no blocklist setting.
     */
    @JvmStatic
    fun getRequestCellInfoBlocklistModels(context: Context, simMccMnc: String): ArrayList<String>? {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "RequestCellInfoBlocklistModels") != null)
            settings.getSettingStringArrayListValue(simMccMnc, "RequestCellInfoBlocklistModels", true)
        else null
    }

    /**
     * Custom SNR configuration for the operator, if set in the remote settings.
     */
    @JvmStatic
    fun getSnrConfig(context: Context, simMccMnc: String): String? {
        // Null when the operator has no SnrConfig entry; there is no local default.
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "SnrConfig") != null)
            settings.getStringSetting(simMccMnc, "SnrConfig", null)
        else null
    }

    @JvmStatic
    fun getUploadMinimumSampleDuration(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Speedtest/UploadSampleDuration") != null)
            settings.getSettingLongValue(simMccMnc, "Speedtest/UploadSampleDuration")
        else UPLOAD_MINIMUM_SAMPLE_DURATION
    }

    /**
     * Derived from the neighbour limit, so a remote MaxCellNeighbours of 0 turns neighbour
     * collection off.
     */
    fun getCollectCellNeighbours(context: Context, simMccMnc: String): Boolean {
        return getMaxCellNeighbours(context, simMccMnc) > 0
    }

    /**
     * Also called by updateSettings for the primary SIM, so COLLECTION_TYPE ends up holding the
     * remote value when one exists.
     */
    fun getCollectionType(context: Context, simMccMnc: String): String {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "CollectionType") != null)
            settings.getStringSetting(simMccMnc, "CollectionType")
        else COLLECTION_TYPE
    }

    fun getDatTestLocationAccuracyThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "DataTest/LocationAccuracyThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "DataTest/LocationAccuracyThreshold")
        else DATA_TEST_LOCATION_ACCURACY_THRESHOLD
    }

    fun getDataSendingIntervalDefault(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "DataSendingInterval") != null)
            settings.getSettingLongValue(simMccMnc, "DataSendingInterval")
        else SEND_DATA_INTERVAL
    }

    fun getDataTestLocationAgeThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "DataTest/LocationAgeThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "DataTest/LocationAgeThreshold")
        else DATA_TEST_LOCATION_AGE_THRESHOLD
    }

    fun getHeartbeatExcludeScreenOff(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/ExcludeScreenOff") != null)
            settings.getSettingBooleanValue(simMccMnc, "Heartbeat/ExcludeScreenOff")
        else HEARTBEAT_EXCLUDE_SCREEN_OFF
    }

    fun getHeartbeatLocationAccuracyThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/LocationAccuracyThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/LocationAccuracyThreshold")
        else HEARTBEAT_LOCATION_ACCURACY_THRESHOLD
    }

    fun getHeartbeatLocationAgeThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/LocationAgeThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/LocationAgeThreshold")
        else HEARTBEAT_LOCATION_AGE_THRESHOLD
    }

    fun getHeartbeatPassiveGpsEnabled(context: Context, simMccMnc: String): Boolean {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/PassiveGpsEnabled") != null)
            settings.getSettingBooleanValue(simMccMnc, "Heartbeat/PassiveGpsEnabled")
        else false
    }

    fun getMaxCellNeighbours(context: Context, simMccMnc: String): Int {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "MaxCellNeighbours") != null)
            settings.getSettingIntValue(simMccMnc, "MaxCellNeighbours")
        else MAX_CELL_NEIGHBOURS
    }

    fun getMaxWifiHotspots(context: Context, simMccMnc: String): Int {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "MaxWifiHotspots") != null)
            settings.getSettingIntValue(simMccMnc, "MaxWifiHotspots")
        else MAX_WIFI_HOTSPOTS
    }

    fun getPassiveGpsAccuracyThreshold(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/PassiveGpsAccuracyThreshold") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/PassiveGpsAccuracyThreshold")
        else HEARTBEAT_PASSIVE_GPS_ACCURACY_THRESHOLD
    }

    /**
     * Two-level fallback: PassiveGpsInterval, then Heartbeat/Interval, then HEARTBEAT_INTERVAL;
     * with neither key set it returns 3600000.
     */
    fun getPassiveGpsInterval(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/PassiveGpsInterval") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/PassiveGpsInterval")
        else getHeartbeatInterval(context, simMccMnc)
    }

    fun getPassiveGpsMinimumDistanceM(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "Heartbeat/PassiveGpsMinimumDistanceM") != null)
            settings.getSettingLongValue(simMccMnc, "Heartbeat/PassiveGpsMinimumDistanceM")
        else HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M
    }

    /**
     * Int.MIN_VALUE is passed as the read default and mapped back to null, so a stored profile ID
     * equal to Int.MIN_VALUE also comes back as null.
     */
    fun getProfileId(context: Context, simMccMnc: String): Int? {
        val settings = MccServiceRemoteSettings.getInstance(context)
        val profileId =
            if (settings.getSetting(simMccMnc, "ProfileId") != null)
                settings.getSettingIntValue(simMccMnc, "ProfileId", Int.MIN_VALUE)
            else null

        return if (profileId != Int.MIN_VALUE) profileId else null
    }

    /**
     * Query scheduled test for operator
     *
     * See [getOnDemandTestScript] for on-demand tests.
     */
    fun getScheduledTestScript(context: Context, simMccMnc: String): String? {
        // No local default: the result is null when the operator has no TestScript entry.
        val settings = MccServiceRemoteSettings.getInstance(context)
        return settings.getSetting(simMccMnc, "TestScript")?.value
    }

    fun getSettingsCheckDefault(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "SettingsCheckInterval") != null)
            settings.getSettingLongValue(simMccMnc, "SettingsCheckInterval")
        else CHECK_SETTINGS_INTERVAL
    }

    fun getVideoStreamSessionSequenceDuration(context: Context, simMccMnc: String): Long {
        val settings = MccServiceRemoteSettings.getInstance(context)
        return if (settings.getSetting(simMccMnc, "VideoStreamSession/SequenceDuration") != null)
            settings.getSettingLongValue(simMccMnc, "VideoStreamSession/SequenceDuration")
        else VIDEOSTREAM_SEQUENCE_DURATION
    }

    /**
     * Reflects COLLECTION_TYPE after any remote override applied by updateSettings.
     */
    fun isBigData(): Boolean {
        return COLLECTION_TYPE == "bigdata"
    }

    /**
     * The four roaming checks all read the list parsed from allow_roaming_data_transfer; it is
     * empty until that key is read, so each check returns false by default.
     */
    fun isDataFlushingAllowedWhileRoaming(): Boolean {
        // check if there is specific setting of data that can be collected
        return enabledDataTransfersWhileRoaming.contains(ENABLE_DATA_FLUSHING_WHILE_ROAMING)
    }

    fun isDataTestingAllowedWhileRoaming(): Boolean {
        // check if there is specific setting of data that can be collected
        return enabledDataTransfersWhileRoaming.contains(ENABLE_DATA_TESTS_WHILE_ROAMING)
    }

    fun isSettingsCheckingAllowedWhileRoaming(): Boolean {
        // check if there is specific setting of data that can be collected
        return enabledDataTransfersWhileRoaming.contains(ENABLE_SETTINGS_CHECK_WHILE_ROAMING)
    }

    fun isTimeSyncingAllowedWhileRoaming(): Boolean {
        // check if there is specific setting of data that can be collected
        return enabledDataTransfersWhileRoaming.contains(ENABLE_NETWORK_TIME_SYNC_WHILE_ROAMING)
    }

    /**
     * Only changes the in-memory flag; the next updateSettings call overwrites it from
     * enable_incognito_mode.
     */
    fun setIncognitoMode(context: Context, enabled: Boolean) {
        incognitoModeEnabled = enabled
    }

    /**
     * Writes go to the same private preferences file that getMsisdn reads; failures are swallowed.
     */
    @JvmStatic
    fun setMsisdn(c: Context, pPhonenum: String?) {
        try {
            val sp = c.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            val editor2 = sp.edit()
            // Null, blank and "0" remove the entry, matching the values getMsisdn treats as
            // absent.
            if((pPhonenum == null) || pPhonenum.isBlank() || pPhonenum == "0") {
                editor2.remove("msisdn")
            } else {
                editor2.putString("msisdn", pPhonenum)
            }
            editor2.apply()
        } catch (e: Exception) {

        }
    }

    /**
     * Loads the operator configuration from the meta-data of the MccService component and then
     * sets debug mode and logging. An overlong app_type is rethrown to the caller; any other
     * failure is logged and leaves fields set so far in place. The debug step runs even when the
     * first step fails.
     */
    @SuppressLint("PrivateApi")
    @Keep
    @JvmStatic
    fun updateSettings(context: Context) {
        try {
            val componentName = ComponentName(
                context,
                "com.bralatro.mcc.api.MccService"
            )
            val metaData = context.packageManager.getServiceInfo(
                componentName,
                PackageManager.GET_META_DATA
            ).metaData
            if (metaData != null) {
                // Values are lowercased with the default locale and accepted only when they equal
                // "bigdata" or "sql"; anything else keeps the current type.
                if (metaData.containsKey("collection_type")) {
                    val collectType = metaData.getString("collection_type")!!
                    val collectType2 = collectType.lowercase(Locale.getDefault())
                    if(collectType2 == "bigdata" || collectType2 == "sql") {
                        COLLECTION_TYPE = collectType2
                    }
                }

                val mccMnc = BralatroTools.getSimMccMnc(context, SimIdentifier.PRIMARY).toString()
                // This lookup falls back to COLLECTION_TYPE, so the meta-data value from above
                // survives only when the primary SIM's operator has no remote CollectionType.
                COLLECTION_TYPE = getCollectionType(context, mccMnc)

                appOperator = readBundleInt(metaData, "app_operator", 0)
                CUSTOM_APP_TYPE = metaData.getString("app_type")

                // Fields read before this check, such as appOperator and COLLECTION_TYPE, stay
                // updated when it throws.
                if ((CUSTOM_APP_TYPE?.length ?: 0) > 16) {
                    throw InvalidAptusServiceTagException("Provided service tag value for `app_type` is \"$CUSTOM_APP_TYPE\" which is too long. It must be no longer than 16 characters.")
                }

                operatorName = metaData.getString("operator_name") ?: ""
                operatorCode = metaData.getString("operator_code") ?: ""
                OPERATOR_MCC = readBundleInt(metaData, "operator_mcc", 0)

                // optional
                incognitoModeEnabled = readBundleBoolean(metaData, "enable_incognito_mode", false)

                BralatroTools.logInfo("MccServiceSettings", "Setting up for $operatorName($appOperator)")

                try {
                    val mncString: String?
                    if (metaData.containsKey("operator_mnc")) {
                        // operator_mnc takes priority over operator_mncs; with neither key the
                        // empty string parses to an empty list and OPERATOR_MNC becomes an empty
                        // array.
                        mncString = readBundleString(metaData, "operator_mnc", null)
                    }
                    else if (metaData.containsKey("operator_mncs")){
                        mncString = readBundleString(metaData, "operator_mncs", null)
                    } else {
                        mncString = ""
                    }

                    // Split on commas with optional surrounding whitespace: "01, 02,03" gives [01,
                    // 02, 03], parsed to [1, 2, 3].
                    val mncArray = mncString!!.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }
                    OPERATOR_MNC = IntArray(mncArray.size)
                    for (i in mncArray.indices) {
                        // The array is reallocated before parsing, so a bad entry stops the loop
                        // and leaves zeros: "01,ab" ends as [1, 0].
                        OPERATOR_MNC[i] = Integer.parseInt(mncArray[i])
                    }
                } catch (ignored: Exception) {
                }

                // Null when base_url is missing; the built-in defaults below replace it when
                // appOperator is 0.
                BASE_URL = metaData.getString("base_url")
                disableWithCompetitorSim = readBundleBoolean(metaData, "disable_with_competitor_sim", false)

                dataSimCollectionOnly = readBundleBoolean(metaData, "data_sim_collection_only", false)
                allowCompetitorSim = readBundleBoolean(metaData, "allow_competitor_sim", true)
                SEND_DATA_OVER_WIFI_ONLY = readBundleBoolean(metaData, "send_data_over_wifi_only", false)
                collectOnlyOperatorCellsEnabled = readBundleBoolean(metaData, "collect_only_operator_cells", true)
                ENABLE_HEARTBEAT_SCHEDULER = readBundleBoolean(metaData, "enable_heartbeat_scheduler", false)

                ROAMING_SMS_OPERATOR_NUMBERS = metaData.getString("roaming_sms_operator_numbers") ?: ""

                OPERATOR_WIFI_NAME = metaData.getString("operator_wifi_name") ?: ""
                CLASSIFY_CALL_SETUP_FAILURE = readBundleBoolean(metaData, "classify_call_setup_failure", false)
                COLLECT_CELL_CHANGES = readBundleBoolean(metaData, "collect_cell_changes", false)
                USE_SIM_FOR_ROAMING_DETECTION = readBundleBoolean(metaData, "use_sim_for_roaming_detection", true)

                COLLECT_AUTO_ALERTS = readBundleBoolean(metaData, "collect_auto_alerts", false)
                COLLECT_CALL_EVENTS = readBundleBoolean(metaData, "collect_call_events", false)
                BACKGROUND_MONITORING_DISABLED = readBundleBoolean(metaData, "disable_background_monitoring", false)

                // Also replaced by useDefaultSettings when appOperator is 0, so the built-in setup
                // always has PII set to excluded.
                PII_DATA = metaData.getString("pii_data")

                EXTERNAL_SETTINGS_KEYS = if (metaData.containsKey("external_settings_keys")) {
                    metaData.getString("external_settings_keys") ?: ""
                } else {
                    ""
                }

                // With no operator MCC configured, the competitor-SIM switch is turned off
                // whatever the meta-data said.
                if (OPERATOR_MCC == 0) {
                    disableWithCompetitorSim = false
                }
                val sendInterval = readBundleInt(metaData, "send_data_interval", 0).toLong()
                // Example: 300000 is ignored and keeps 3600000, while 900000 is accepted; a
                // missing key reads as 0 and is ignored.
                if (sendInterval >= 600000) {
                    SEND_DATA_INTERVAL =
                        sendInterval
                }
                val checkInterval = readBundleInt(metaData, "settings_check_interval", 0).toLong()
                if (checkInterval >= 600000) {
                    CHECK_SETTINGS_INTERVAL =
                        checkInterval
                }

                // Runs after the base URL and PII values were read, so it overrides them together
                // with the operator name and code.
                if (appOperator == 0) {
                    useDefaultSettings()
                }

                if (metaData.containsKey("allow_roaming_data_transfer")) {
                    val roamingTransfers = readBundleString(metaData, "allow_roaming_data_transfer", null)
                    if (roamingTransfers != null) {
                        // Split on "|" without trimming, so "data_tests|settings_check" enables
                        // two checks, but a space around a token keeps it from matching.
                        enabledDataTransfersWhileRoaming = roamingTransfers.split("|")
                    }
                }
            } else {
                // Without any meta-data the built-in operator, host and PII setting are used and
                // every other field keeps its current value.
                useDefaultSettings()
            }
        } catch (e: InvalidAptusServiceTagException) {
            // Rethrown so the caller sees a bad app_type instead of having it logged and ignored
            // by the general catch below.
            throw e
        } catch (e: Exception) {
            BralatroTools.logException("MccServiceSettings", e)
        }

        // The checks run in order and each later one runs only while isDebuggable is still false.
        try {
            // debugger check: demo app package, BralatroDebugger file in the external files folder,
            // debug.bralatro.debugger system property or installed debugger app
            var isDebuggable = false
            val appPackageName = context.applicationInfo.packageName
            if (appPackageName != null) {
                if (appPackageName == "com.bralatro.aptusdemodev") {
                    // debugging for testing
                    isDebuggable = true
                } else {
                    // The file is checked in the app-specific external files directory; only its
                    // existence matters.
                    val file = File(context.getExternalFilesDir(null).toString() + "/BralatroDebugger")
                    if (file.exists()) {
                        isDebuggable = true
                    }
                }
            }

            if (isDebuggable == false) {
                var prop: String?
                try {
                    // SystemProperties is not public API, so it is reached through reflection; any
                    // failure counts as the property being unset.
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod(
                        "get",
                        String::class.java
                    )
                    prop = get.invoke(
                        null,
                        "debug.bralatro.debugger"
                    ) as String
                } catch (ignored: Exception) {
                    prop = null
                }
                if (prop != null && prop == "true") {
                    isDebuggable = true
                }
            }

            if (isDebuggable == false) {
                try {
                    // getPackageInfo throws when the package is not installed, which leaves
                    // isDebuggable false.
                    context.packageManager.getPackageInfo("com.bralatro.debugger", 1)
                    isDebuggable = true
                } catch (ignored: Exception) {
                }
            }

            if (isDebuggable) {
                // set debugger mode = true
                DEBUG_MODE_ENABLED = true
                val componentName = ComponentName(
                    context,
                    "com.bralatro.mcc.api.MccService"
                )
                val metaData = context.packageManager.getServiceInfo(
                    componentName,
                    PackageManager.GET_META_DATA
                ).metaData
                // The meta-data is read again here because the first read is scoped to the try
                // block above.
                if (metaData != null) {
                    DEBUG_SETTINGS = ""
                    if (metaData.containsKey("debug_settings")) {
                        DEBUG_SETTINGS = metaData.getString("debug_settings") ?: ""
                    }
                }
                // A null, empty or default-prefixed log directory is replaced with the fixed
                // directory name; any other custom directory is kept.
                if (BralatroLogger.getInstance().logDirectory != null) {
                    if (BralatroLogger.getInstance().logDirectory
                            .startsWith("BralatroLogger")
                        || BralatroLogger.getInstance().logDirectory.isEmpty()
                    ) {
                        BralatroLogger.getInstance().setLogDirectory("aptus")
                    }
                } else {
                    BralatroLogger.getInstance().setLogDirectory("aptus")
                }
                BralatroLogger.getInstance().setLogToConsole(true)
                BralatroLogger.getInstance().setLogToFile(true)
                BralatroLogger.getInstance().setContext(context)
            } else {
                // Without a debugger both logging outputs are switched off, and any exception
                // during detection does the same.
                BralatroLogger.getInstance().setLogToConsole(false)
                BralatroLogger.getInstance().setLogToFile(false)
            }
        } catch (ex: Exception) {
            BralatroLogger.getInstance().setLogToConsole(false)
            BralatroLogger.getInstance().setLogToFile(false)
        }
    }

    /**
     * Built-in operator setup used when there is no meta-data or appOperator is 0; the fields it
     * does not touch keep their current values.
     */
    private fun useDefaultSettings() {
        appOperator = 100535
        operatorName = "CROWDSCORE-APTUS"
        operatorCode = "CROWDSCORE-APTUS"
        BASE_URL = "data-upload.example"
        PII_DATA = "excluded"
    }

    /**
     * Accepts Double or Float values and otherwise parses the string form; a missing key or a
     * parse failure returns the default.
     */
    private fun readBundleDouble(b: Bundle?, key: String?, defaultValue: Double): Double {
        var ret = defaultValue
        try {
            if (b != null && key != null) {
                if (b.containsKey(key)) {
                    val v = b.get(key)
                    ret =
                        if (v is Double) {
                            v.toDouble()
                        } else if (v is Float) {
                            v.toDouble()
                        } else {
                            java.lang.Double.parseDouble(v.toString())
                        }
                }
            }
        } catch (ignored: Exception) {
        }

        return ret
    }

    /**
     * Int is widened and Long is returned as is; other types are parsed from their string form,
     * and on failure the default is kept.
     */
    private fun readBundleLong(b: Bundle?, key: String?, defaultValue: Long): Long {
        var ret = defaultValue
        try {
            if (b != null && key != null) {
                if (b.containsKey(key)) {
                    val v = b.get(key)
                    ret =
                        if (v is Int) {
                            v.toLong()
                        } else if (v is Long) {
                            v
                        } else {
                            java.lang.Long.parseLong(v.toString())
                        }
                }
            }
        } catch (ignored: Exception) {
        }

        return ret
    }

    /**
     * Only Int values are taken directly; others are parsed, so a Float such as 1.5 fails to parse
     * and yields the default.
     */
    private fun readBundleInt(b: Bundle?, key: String?, defaultValue: Int): Int {
        var ret = defaultValue
        try {
            if (b != null && key != null) {
                if (b.containsKey(key)) {
                    val v = b.get(key)
                    ret =
                        if (v is Int) {
                            v
                        } else {
                            Integer.parseInt(v.toString())
                        }
                }
            }
        } catch (ignored: Exception) {
        }

        return ret
    }

    /**
     * Strings are matched case-insensitively: "true", "1" and "yes" give true, "false", "0" and
     * "no" give false, and anything else such as "on" keeps the default.
     */
    private fun readBundleBoolean(b: Bundle?, key: String?, defaultValue: Boolean): Boolean {
        var ret = defaultValue
        try {
            if (b != null && key != null) {
                if (b.containsKey(key)) {
                    val v = b.get(key)
                    if (v is Boolean) {
                        ret =
                            v
                    } else {
                        val value = v.toString()
                        if (value.equals("true", true) || value.equals("1", true)
                            || value.equals("yes", true)
                        ) {
                            ret = true
                        } else if (value.equals("false", true) || value.equals("0", true)
                            || value.equals("no", true)
                        ) {
                            ret = false
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        return ret
    }

    /**
     * Converts any stored value to its string form; a key that is present with a null value
     * returns the text "null" rather than the default.
     */
    private fun readBundleString(b: Bundle?, key: String?, defaultValue: String?): String? {
        return try {
            if (b != null && key != null) {
                if (b.containsKey(key)) {
                    val v = b.get(key)
                    v.toString()
                } else {
                    defaultValue
                }
            } else {
                defaultValue
            }
        } catch (ignored: Exception) {
            defaultValue
        }
    }
}
