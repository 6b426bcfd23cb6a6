/*
 * Keeps per-SIM remote configuration as a two-level map, keyed first by MCC+MNC and then by a
 * lowercased "domain/key" path, and persists it to a private file. getInstance creates the single
 * shared instance. It first moves a legacy flat table into the primary SIM's slot, then loads the
 * current file over it. parseSettingsXml merges downloaded XML into the map and calls
 * onSettingChanged for each new or changed key, which refreshes the affected background work or
 * radio settings. It then range-checks the map, broadcasts an update event and saves. Typed
 * getters read values back with caller defaults, and xmlRequestString builds the key list sent
 * when asking for settings.
 */
package com.bralatro.mcc.api.remotesettings

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import app.core.DeviceHelper
import kotlinx.serialization.json.Json
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bralatro.mcc.api.tools.BralatroLogger
import app.core.SimTelephony
import core.SnrConfig
import core.SnrConfigEntry
import app.core.TimeOffsetManager
import core.validMethods
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.tools.FileTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.workers.WorkScheduler
import java.io.Serializable
import java.util.Hashtable
import java.util.Locale

/**
 * The constructor is private, so instances come only from the companion's getInstance and reset.
 */
class MccServiceRemoteSettings private constructor() : Serializable {

    /**
     * The outer key is the SIM's MCC+MNC string. The inner key is the lowercased full path, such
     * as "mccapi/heartbeat/interval". LinkedHashMap keeps insertion order, and toString follows
     * that order.
     */
    @get:Keep
    var settings: MutableMap<String, MutableMap<String, Setting>> =
        LinkedHashMap()
        /**
         * Only this class can replace the whole map, which getInstance does when it loads the
         * saved file. Callers can still change the inner maps returned by the getter.
         */
        private set

    private var lastUpdateTime: Long = 0

    /**
     * Extra key names that xmlRequestString appends to the request. The field stays null until
     * setExternalSettingsKeys receives a non-null list.
     */
    private var mExternalSettingsKeys: ArrayList<String>? = null

    /**
     * A null argument keeps the keys stored earlier. A non-null list is cloned, so later changes
     * to the caller's list do not alter the request.
     */
    @Suppress("UNCHECKED_CAST")
    fun setExternalSettingsKeys(settingsKeys: ArrayList<String>?) {
        if (settingsKeys != null) {
            mExternalSettingsKeys = settingsKeys.clone() as ArrayList<String>
        }
    }

    /**
     * Runs on every construction, including from reset. The range checks loop only over the SIM
     * entries that settings holds at that moment.
     */
    init {
        validateSettings()
    }

    @Keep
    override fun toString(): String {
        // The plain toString uses the single-line layout.
        return toString(false)
    }

    /**
     * Writes a header for each SIM, followed by each setting's own toString. In multi-line mode
     * every setting ends with the line separator. Otherwise settings are joined by "; " and a
     * separator closes each SIM block. For example, one SIM with settings A and B gives
     * "\nMCC+MNC: <code>\n\nA; B; " plus a line separator.
     */
    @Keep
    fun toString(multiLineFormat: Boolean): String {
        var result = StringBuilder()
        try {
            for ((SIM, value) in settings) {
                result.append("\nMCC+MNC: $SIM\n\n")

                for ((_, value1) in value) {
                    result.append(value1.toString())
                    result.append(if (multiLineFormat) System.getProperty("line.separator") else "; ")
                }

                if (!multiLineFormat) {
                    result.append(System.getProperty("line.separator"))
                }
            }
        } catch (ex: Exception) {
            // A failure while iterating is logged, and the text built so far is returned instead
            // of an exception.
            BralatroTools.logException("MccServiceRemoteSettings", ex)
        }

        return result.toString()
    }

    @Suppress("Duplicates")
    private fun validateSettings() {
        for (mccMnc in settings.keys) {
            removeNullSetting(mccMnc, domain, KEY_COLLECTION_TYPE)
            // -1 is the inclusive lower bound, so a profile id of -1 is kept while -2 is removed.
            validateIntSetting(mccMnc, -1, Int.MAX_VALUE, domain, KEY_PROFILE_ID)
            validateLongSetting(
                600000L,
                172800000L,
                mccMnc,
                domain,
                KEY_DATA_SENDING_INTERVAL
            ) //10m-48h
            validateLongSetting(
                600000L,
                172800000L,
                mccMnc,
                domain,
                KEY_SETTINGS_CHECK_INTERVAL
            ) //10m-48h
            validateIntSetting(mccMnc, 0, 1000, domain, KEY_MAX_WIFI_HOTSPOTS)
            validateIntSetting(mccMnc, 0, 1000, domain, KEY_MAX_CELL_NEIGHBOURS)
            removeNullSetting(mccMnc, domain, KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS)
            removeNullSetting(mccMnc, domain, KEY_SNR_CONFIG)
            removeNullSetting(mccMnc, domain, KEY_SIM_SPECIFIC_SCHEDULED_TEST_SCRIPT)
            removeNullSetting(mccMnc, domain, KEY_SIM_SPECIFIC_DEMAND_TEST_SCRIPT)
            // The same -1 to Int.MAX_VALUE range is used for each threshold below, even though the
            // value is read as a Long.
            validateLongSetting(
                -1,
                Int.MAX_VALUE.toLong(),
                mccMnc,
                domain,
                KEY_DATATEST_LOCATION_ACCURACY_THRESHOLD
            )
            validateLongSetting(
                -1,
                Int.MAX_VALUE.toLong(),
                mccMnc,
                domain,
                KEY_DATATEST_LOCATION_AGE_THRESHOLD
            )
            validateLongSetting(
                900000L,
                172800000L,
                mccMnc,
                domain,
                KEY_HEARTBEAT_INTERVAL
            ) //15m-48h
            validateLongSetting(
                -1,
                Int.MAX_VALUE.toLong(),
                mccMnc,
                domain,
                KEY_HEARTBEAT_LOCATION_ACCURACY_THRESHOLD
            )
            validateLongSetting(
                -1,
                Int.MAX_VALUE.toLong(),
                mccMnc,
                domain,
                KEY_HEARTBEAT_LOCATION_AGE_THRESHOLD
            )
            // An interval of 999 is removed, while 1000 and 900000 are kept.
            validateLongSetting(
                1000L,
                900000L,
                mccMnc,
                domain,
                KEY_HEARTBEAT_PASSIVE_GPS_INTERVAL
            ) //1s-15m
            validateLongSetting(
                -1,
                Int.MAX_VALUE.toLong(),
                mccMnc,
                domain,
                KEY_HEARTBEAT_PASSIVE_GPS_ACCURACY_THRESHOLD
            )
            validateLongSetting(
                0L,
                10000L,
                mccMnc,
                domain,
                KEY_HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M
            ) //0m-10km
            validateLongSetting(
                0L,
                1800000L,
                mccMnc,
                domain,
                KEY_AUTOALERT_MINIMUM_DURATION
            ) //0s-30m
            validateLongSetting(0L, 60000L, mccMnc, domain, KEY_SPEEDTEST_DOWNLOAD_SAMPLE_DURATION) //0ms-1m
            validateLongSetting(0L, 60000L, mccMnc, domain, KEY_SPEEDTEST_UPLOAD_SAMPLE_DURATION) //0ms-1m
            // This range has a nonzero floor, so 9999 is removed while 10000 is kept.
            validateLongSetting(
                10000L,
                120000L,
                mccMnc,
                domain,
                KEY_VIDEO_STREAM_SESSION_SEQUENCE_DURATION
            ) //10s-2m
            validateLongSetting(0L, 107374182400L, mccMnc, domain, KEY_LOW_RAM_DEVICE_THRESHOLD)
        }
    }

    /**
     * Builds the same lowercased key that getSetting uses, so the check applies to the entry the
     * getters read. A missing SIM map or missing setting makes this a no-op.
     */
    private fun validateLongSetting(
        min: Long,
        max: Long,
        mccMnc: String,
        domain: String,
        subKey: String
    ) {
        val key = "$domain/$subKey".lowercase(Locale.US)
        var mncSettings = settings[mccMnc] ?: return

        val setting = mncSettings[key]
        val value = setting?.longValue
        // Both bounds are inclusive. With min 1000 and max 900000, the values 1000 and 900000
        // return early, while 900001 reaches the removal.
        if (value == null || value >= min && value <= max) return

        mncSettings.remove(key)
    }

    /**
     * Same rule as validateLongSetting, but for values read through intValue. For example, a
     * MaxWifiHotspots of 1001 is removed and 0 is kept.
     */
    private fun validateIntSetting(
        mccMnc: String,
        min: Int,
        max: Int,
        domain: String,
        subKey: String
    ) {
        val key = "$domain/$subKey".lowercase(Locale.US)
        var mncSettings = settings[mccMnc] ?: return

        val setting = mncSettings[key]
        val value = setting?.intValue
        if (value == null || value >= min && value <= max) return

        mncSettings.remove(key)
    }

    /**
     * Removes an entry whose raw value is null, so getStringSetting falls back to its default
     * instead of finding a stored null.
     */
    private fun removeNullSetting(
        mccMnc: String,
        domain: String,
        subKey: String
    ) {
        val key = "$domain/$subKey".lowercase(Locale.US)
        var mncSettings = settings[mccMnc] ?: return

        val setting = mncSettings[key]
        val value = setting?.value
        if (value == null) {
            mncSettings.remove(key)
        }
    }

    @Synchronized
    private fun saveSettings(context: Context) {
        try {
            FileTools.saveObjectToPrivateFile(
                context,
                SAVED_SETTINGS_FILENAME,
                settings as java.io.Serializable,
                true
            )
        } catch (ex: Exception) {
            BralatroTools.logException("MccServiceRemoteSettings", ex)
        }

    }

    @Suppress("Duplicates")
    fun getSetting(simMccMnc: String, key: String?): Setting? {
        var setting: Setting? = null

        if (key != null && settings.isNotEmpty()) {
            val rawKey = "$domain/$key".lowercase(Locale.US)
            val mncSettings = settings[simMccMnc]
            setting = mncSettings?.get(rawKey)
        }

        return setting
    }

    fun getSettingBooleanValue(
        simMccMnc: String,
        key: String?,
        defaultValue: Boolean = false
    ): Boolean {
        // A missing setting and a null booleanValue both yield defaultValue.
        val setting = getSetting(simMccMnc, key)
        return setting?.booleanValue ?: defaultValue
    }

    /**
     * Without an explicit default, an absent setting reads as Int.MAX_VALUE. Callers for whom that
     * value means something must pass their own default.
     */
    fun getSettingIntValue(
        simMccMnc: String,
        key: String?,
        defaultValue: Int = Int.MAX_VALUE
    ): Int {
        val setting = getSetting(simMccMnc, key)
        return setting?.intValue ?: defaultValue
    }

    /**
     * An absent setting reads as Long.MAX_VALUE unless a default is given.
     */
    fun getSettingLongValue(
        simMccMnc: String,
        key: String?,
        defaultValue: Long = Long.MAX_VALUE
    ): Long {
        val setting = getSetting(simMccMnc, key)
        return setting?.longValue ?: defaultValue
    }

    fun getSettingStringArrayListValue(
        simMccMnc: String,
        key: String?,
        checkElements: Boolean
    ): ArrayList<String>? {

        // Any exception from the lookup or the conversion is swallowed and reported as null,
        // exactly like an absent setting. checkElements is passed on to Setting unchanged.
        try {
            val setting = getSetting(simMccMnc, key)
            if (setting != null) {
                return setting.getStringArrayListValue(checkElements)
            }
        } catch (e: Exception) {
        }

        return null
    }

    @Suppress("Duplicates")
    fun getStringSetting(
        simMccMnc: String,
        key: String?,
        defaultValue: String? = null
    ): String {
        val setting = getSetting(simMccMnc, key)
        val stringValue = setting?.value
        return stringValue ?: defaultValue!!
    }

    /**
     * Merges one SIM's downloaded XML into settings and returns whether anything changed. Keys
     * from the parser are lowercased but not prefixed, so they match getSetting only when the XML
     * keys already begin with the domain, as in "MccApi/ProfileId". Values are compared as raw
     * strings, and an equal value leaves the stored Setting untouched and triggers nothing. Each
     * new or changed key calls onSettingChanged immediately, in XML order.
     */
    fun parseSettingsXml(
        c: Context,
        simMccMnc: String,
        xml: String
    ): Boolean {
        var settingsUpdated = false

        try {
            // A malformed document throws here, so the catch below leaves settings untouched and
            // the method returns false.
            val newSettings = SettingsXmlParser().parse(xml)

            for ((key, value) in newSettings) {
                val rawKey = key.lowercase(Locale.US)

                // A SIM seen for the first time gets a fresh map, which is stored back at the end
                // of each pass.
                var mncSettings = settings[simMccMnc] ?: LinkedHashMap()

                if (mncSettings.containsKey(rawKey)) {
                    val currentSetting = mncSettings[rawKey]

                    // Only replace the setting when its value changed
                    if (currentSetting?.value != value.value) {
                        mncSettings[rawKey] = value
                        settingsUpdated = true

                        onSettingChanged(c, rawKey)
                    }
                } else {
                    mncSettings[rawKey] = value
                    settingsUpdated = true

                    onSettingChanged(c, rawKey)
                }

                // For a previously unknown SIM this attaches the new map. For a known SIM it
                // stores the same map again.
                settings[simMccMnc] = mncSettings
            }

            // Range checks and the broadcast run once per call, after all entries are merged, and
            // only if at least one entry changed.
            if (settingsUpdated) {
                TimeOffsetManager.getCorrectedTimeMillis()
                validateSettings()

                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // for this action inside the app hear it.
                val intent = Intent(EVENT_REMOTE_SETTINGS_UPDATED)
                LocalBroadcastManager.getInstance(c).sendBroadcast(intent)
            }

        } catch (ex: Exception) {
            BralatroTools.logException(javaClass.name, ex)
        }

        // The save sits outside the try, so merged changes are written even when validation or the
        // broadcast threw.
        if (settingsUpdated) {
            saveSettings(c)
        }

        // Can be true even if a later step failed, because the flag is set as soon as one entry
        // changes.
        return settingsUpdated
    }

    /**
     * Maps one changed full key to its side effect. That is either rescheduling the matching
     * WorkScheduler job, re-initialising DeviceHelper with the cell-info blocklist, or recomputing
     * the SNR methods. The comparison keys use Locale.ROOT while stored keys use Locale.US, and
     * for these ASCII names both produce the same text. Keys not listed in the when cause no
     * action.
     */
    private fun onSettingChanged(context: Context, lowerKey: String) {
        val keyLowerCase = "$domain/$KEY_SETTINGS_CHECK_INTERVAL".lowercase(Locale.ROOT)
        val keyDataSendingLowerCase =
            "$domain/$KEY_DATA_SENDING_INTERVAL".lowercase(Locale.ROOT)
        val keyDataSendingOnlyOnWifiLowerCase =
            "$domain/$KEY_SEND_DATA_OVER_WIFI_ONLY".lowercase(Locale.ROOT)
        val keyScheduledTestScriptsLowerCase =
            "$domain/$KEY_SIM_SPECIFIC_SCHEDULED_TEST_SCRIPT".lowercase(Locale.ROOT)
        val keyHeartbeatIntervalLowerCase =
            "$domain/$KEY_HEARTBEAT_INTERVAL".lowercase(Locale.ROOT)
        val keyHeartbeatEnabledLowerCase =
            "$domain/$KEY_HEARTBEAT_ENABLED".lowercase(Locale.ROOT)
        val keyHeartbeatPassiveGpsEnabledLowerCase =
            "$domain/$KEY_HEARTBEAT_PASSIVE_GPS_ENABLED".lowercase(Locale.ROOT)
        val keyHeartbeatPassiveGpsIntervalLowerCase =
            "$domain/$KEY_HEARTBEAT_PASSIVE_GPS_INTERVAL".lowercase(Locale.ROOT)
        val keyHeartbeatPassiveGpsMinimumDistanceMLowerCase =
            "$domain/$KEY_HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M".lowercase(Locale.ROOT)
        val keyRequestCellInfoBlockListModelsLowerCase =
            "$domain/$KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS".lowercase(Locale.ROOT)
        val keySnrConfigLowerCase =
            "$domain/$KEY_SNR_CONFIG".lowercase(Locale.ROOT)
        when (lowerKey) {
            keyLowerCase -> {
                BralatroTools.log("MccServiceRemoteSettings", "KEY_SETTINGS_CHECK_INTERVAL changed")
                val workScheduler = WorkScheduler(context)
                workScheduler.scheduleSettingsCheckWork()
            }

            keyDataSendingLowerCase -> {
                BralatroTools.log("MccServiceRemoteSettings", "KEY_DATA_SENDING_INTERVAL changed")
                val workScheduler = WorkScheduler(context)
                workScheduler.scheduleDataFlushingWork()
            }

            keyDataSendingOnlyOnWifiLowerCase -> {
                BralatroTools.log(
                    "MccServiceRemoteSettings",
                    "KEY_SEND_DATA_OVER_WIFI_ONLY changed"
                )
                // Sending only over Wi-Fi affects both the data flushing job and the settings
                // check, so both are rescheduled.
                val workScheduler = WorkScheduler(context)
                workScheduler.scheduleDataFlushingWork()
                workScheduler.scheduleSettingsCheckWork()
            }

            keyScheduledTestScriptsLowerCase -> {
                BralatroTools.log("MccServiceRemoteSettings", "KEY_SCHEDULED_TEST_SCRIPT changed")
                val workScheduler = WorkScheduler(context)
                workScheduler.scheduleScriptWork()
            }

            // Either heartbeat key reschedules the same heartbeat work.
            keyHeartbeatIntervalLowerCase, keyHeartbeatEnabledLowerCase -> {
                BralatroTools.log(
                    "MccServiceRemoteSettings",
                    "KEY_HEARTBEAT_INTERVAL || KEY_HEARTBEAT_ENABLED changed"
                )
                val workScheduler = WorkScheduler(context)
                workScheduler.scheduleHeartbeatWork()
            }

            keyHeartbeatPassiveGpsEnabledLowerCase, keyHeartbeatPassiveGpsIntervalLowerCase, keyHeartbeatPassiveGpsMinimumDistanceMLowerCase -> {
                BralatroTools.log(
                    "MccServiceRemoteSettings",
                    "KEY_HEARTBEAT_PASSIVE_GPS_ENABLED || KEY_HEARTBEAT_PASSIVE_GPS_INTERVAL changed || KEY_HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M changed"
                )
                val workScheduler = WorkScheduler(context)
                workScheduler.schedulePassiveGpsMonitoring()
            }

            keyRequestCellInfoBlockListModelsLowerCase -> {
                BralatroTools.log(
                    "MccServiceRemoteSettings",
                    "KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS changed"
                )

                // Re-init device helper if running on android Q
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    for (simTelephony in SimTelephony.getAllInstances(context)) {
                        // The MCC+MNC is read from each SIM, so each SIM's own blocklist is
                        // fetched through MccServiceSettings.
                        val mccMnc = BralatroTools.getSimMccMnc(
                            context, simTelephony.simIdentifier
                        ).toString()

                        if (mccMnc == mccMnc) {
                            // Re-init device helper
                            DeviceHelper.init(
                                context,
                                MccServiceSettings.getRequestCellInfoBlocklistModels(
                                    context,
                                    mccMnc
                                ),
                                mccMnc
                            )
                            // After re-initialising, collection for this SIM follows whether
                            // DeviceHelper now reports the device as supported.
                            simTelephony.collectionAllowed =
                                DeviceHelper.isDeviceSupported()

                        }
                    }
                }
            }

            // Re-reads the SNR JSON for each SIM and takes the radio methods from the most
            // specific matching entry.
            keySnrConfigLowerCase -> {
                BralatroTools.log(
                    "MccServiceRemoteSettings",
                    "KEY_SNR_CONFIG changed"
                )

                // Re-init device helper.
                for (simTelephony in SimTelephony.getAllInstances(context)) {
                    val mccMnc = BralatroTools.getSimMccMnc(
                        context, simTelephony.simIdentifier
                    ).toString()

                    if (mccMnc == mccMnc) {
                        // Re-init device helper
                        val snrConfigJson = MccServiceSettings.getSnrConfig(
                            context,
                            mccMnc
                        )

                        try {
                            var configuredPrimaryMethod: String? = null
                            var configuredSecondaryMethod: String? = null

                            // A null or blank JSON leaves both methods null, which the check below
                            // treats as clearing both.
                            if (snrConfigJson != null && !snrConfigJson.isBlank()) {
                                val currentDevice =
                                    Build.MANUFACTURER
                                val currentModel =
                                    Build.MODEL
                                val currentRelease =
                                    Build.VERSION.RELEASE

                                // Malformed JSON throws here. The catch below logs it, and
                                // DeviceHelper and the stored preferences stay as they were.
                                val snrConfig = Json.decodeFromString<SnrConfig>(snrConfigJson)
                                val entries = snrConfig.entries
                                // All entries matching build device, model and version release
                                val matchAllEntries =
                                    entries.filter { e: SnrConfigEntry ->
                                        currentRelease == e.release &&
                                                currentDevice == e.manufacturer &&
                                                currentModel == e.model
                                    }
                                // All entries matching build device and version release(model omitted).
                                val matchAndroidVersionAndDeviceEntries =
                                    entries.filter { e: SnrConfigEntry ->
                                        currentRelease == e.release &&
                                                currentDevice == e.manufacturer &&
                                                e.model == null
                                    }
                                // All entries matching build device and model(android omitted).
                                val matchModelAndDeviceEntries =
                                    entries.filter { e: SnrConfigEntry ->
                                        e.release == null &&
                                                currentDevice == e.manufacturer &&
                                                currentModel == e.model
                                    }
                                // All entries that match build device and only(android and model
                                // omitted).
                                val matchDeviceOnlyEntries =
                                    entries.filter { e: SnrConfigEntry -> e.release == null && currentDevice == e.manufacturer && e.model == null }
                                // All entries that match only android version(model and device
                                // omitted).
                                val matchAndroidVersionOnlyEntries =
                                    entries.filter { e: SnrConfigEntry ->
                                        currentRelease == e.release && e.manufacturer == null && e.model == null
                                    }
                                // The list order sets the priority: release+manufacturer+model,
                                // then release+manufacturer, manufacturer+model, manufacturer
                                // alone, and release alone. For example, on manufacturer "X",
                                // model "Y", release "13", an entry {X, model null, release 13}
                                // beats {X, model null, release null} because its group is checked
                                // earlier. Matching is exact string equality, and an entry with
                                // all three fields null is in no group.
                                val matchingEntriesList = listOf(
                                    matchAllEntries,
                                    matchAndroidVersionAndDeviceEntries,
                                    matchModelAndDeviceEntries,
                                    matchDeviceOnlyEntries,
                                    matchAndroidVersionOnlyEntries
                                )
                                // Within the first non-empty group, the first entry in JSON order
                                // wins. Later groups are not consulted, even if that entry's
                                // methods are null.
                                for (matchingEntryList in matchingEntriesList) {
                                    // We found the best match!
                                    if (matchingEntryList.isNotEmpty()) {
                                        configuredPrimaryMethod =
                                            matchingEntryList.first().primaryMethod
                                        configuredSecondaryMethod =
                                            matchingEntryList.first().secondaryMethod
                                        break
                                    }
                                }
                            }

                            // The chosen methods are kept in the app's private preferences under
                            // snr_primary_method and snr_secondary_method.
                            val mSharedPreferences = context.getSharedPreferences(
                                "com.bralatro.mcc.sdk.SHARED_PREFERNCES",
                                Context.MODE_PRIVATE
                            )
                            val editor = mSharedPreferences.edit()
                            // A mixed pair, such as a valid primary with a null or unknown
                            // secondary, fails both parts of the condition below, so DeviceHelper
                            // and the preferences keep their previous methods.
                            val validRadioMethods = validMethods

                            // Set methods only if valid, or clear both when no entry matched.
                            if (validRadioMethods.contains(configuredPrimaryMethod) &&
                                validRadioMethods.contains(configuredSecondaryMethod) ||
                                (configuredPrimaryMethod == null && configuredSecondaryMethod == null)
                            ) {
                                DeviceHelper.primaryMethod = configuredPrimaryMethod
                                DeviceHelper.secondaryMethod = configuredSecondaryMethod
                                editor.putString(
                                    "snr_primary_method",
                                    configuredPrimaryMethod
                                )
                                editor.putString(
                                    "snr_secondary_method",
                                    configuredSecondaryMethod
                                )
                                BralatroLogger.getInstance().debug(
                                    editor.javaClass.simpleName,
                                    "Updating SnrConfig to: primaryMethod: $configuredPrimaryMethod, secondaryMethod $configuredSecondaryMethod"
                                )
                            }
                            // apply runs even when nothing was put, in which case no values
                            // change. It writes asynchronously.
                            editor.apply()
                        } catch (e: Exception) {
                            BralatroLogger.getInstance()
                                .logError(DeviceHelper::class.java.simpleName, e)
                        }
                    }
                }
            }
        }
    }

    @Keep
    fun xmlRequestString(): String {
        val settingsString = StringBuffer()
        settingsString.append("<keys>")
        for (key in settingKeys) {
            val settingXmlString =
                "<key>${domain.lowercase(Locale.ROOT)}/${key.lowercase(Locale.ROOT)}</key>"
            settingsString.append(settingXmlString)
        }

        try {
            if (mExternalSettingsKeys != null) {
                for (key in mExternalSettingsKeys!!) {
                    val lowerCase = key.lowercase(Locale.getDefault())
                    if (lowerCase.isNotEmpty()) {
                        val settingXmlString =
                            "<key>${domain.lowercase(Locale.ROOT)}/${lowerCase}</key>"
                        settingsString.append(settingXmlString)
                    }
                }
            }
        } catch (ex: Exception) {

        }

        settingsString.append("</keys>")
        return settingsString.toString()
    }

    companion object {

        /**
         * The prefix on every stored key, which appears lowercased as "mccapi" in the map keys.
         */
        val domain = "MccApi"

        /**
         * Fixes the class version used by Java serialization.
         */
        private const val serialVersionUID = 8368525626146122630L
        /**
         * The lazily created shared instance, assigned only inside the synchronized getInstance
         * and reset.
         */
        private var sharedInstance: MccServiceRemoteSettings? = null

        /**
         * The current file, holding the per-SIM map.
         */
        private const val SAVED_SETTINGS_FILENAME = "remote_settings_v2.ser"
        /**
         * The older file, holding one flat table without a SIM level. getInstance migrates and
         * then deletes it.
         */
        private const val SAVED_SETTINGS_FILENAME_LEGACY = "remote_settings.ser"
        /**
         * The action of the local broadcast that parseSettingsXml sends after a change.
         */
        private const val EVENT_REMOTE_SETTINGS_UPDATED =
            "com.bralatro.mcc.api.REMOTE_SETTINGS_UPDATED_ACTION"

        //Key Definitions for the Remote Settings
        val KEY_AUTO_ALERTS_ENABLED = "AutoAlertsEnabled"
        val KEY_COLLECTION_TYPE = "CollectionType"
        val KEY_PROFILE_ID = "ProfileId"
        val KEY_DATA_SENDING_INTERVAL = "DataSendingInterval"
        val KEY_SETTINGS_CHECK_INTERVAL = "SettingsCheckInterval"
        /**
         * Keys containing a slash form deeper paths under the domain, for example
         * "mccapi/wifievent/enabled".
         */
        val KEY_DATA_COLLECTION_WIFI_EVENTS_ENABLED = "WifiEvent/Enabled"
        val KEY_COLLECT_ON_CELL_CHANGE = "CollectCellChanges"
        val KEY_SEND_DATA_OVER_WIFI_ONLY = "SendDataOverWifiOnly"
        val KEY_MAX_WIFI_HOTSPOTS = "MaxWifiHotspots"
        val KEY_MAX_CELL_NEIGHBOURS = "MaxCellNeighbours"
        val KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS = "RequestCellInfoBlocklistModels"
        val KEY_SNR_CONFIG = "SnrConfig"
        val KEY_CALL_EVENTS_ENABLED = "CallEventsEnabled"
        val KEY_CLASSIFY_CALL_SETUP_FAILURE = "ClassifyCallSetupFailure"
        val KEY_SIM_SPECIFIC_SCHEDULED_TEST_SCRIPT = "TestScript"
        val KEY_SIM_SPECIFIC_DEMAND_TEST_SCRIPT = "OnDemandTestScript"
        val KEY_PERFORM_DATA_TEST_ON_APP_START = "DataTest/PerformTestOnStart"
        val KEY_DATATEST_LOCATION_ACCURACY_THRESHOLD = "DataTest/LocationAccuracyThreshold"
        val KEY_DATATEST_LOCATION_AGE_THRESHOLD = "DataTest/LocationAgeThreshold"
        val KEY_HEARTBEAT_ENABLED = "Heartbeat/Enabled"
        val KEY_HEARTBEAT_INTERVAL = "Heartbeat/Interval"
        val KEY_HEARTBEAT_LOCATION_ACCURACY_THRESHOLD = "Heartbeat/LocationAccuracyThreshold"
        val KEY_HEARTBEAT_LOCATION_AGE_THRESHOLD = "Heartbeat/LocationAgeThreshold"
        val KEY_HEARTBEAT_EXCLUDE_SCREEN_OFF = "Heartbeat/ExcludeScreenOff"
        val KEY_HEARTBEAT_PASSIVE_GPS_ENABLED = "Heartbeat/PassiveGpsEnabled"
        val KEY_HEARTBEAT_PASSIVE_GPS_INTERVAL = "Heartbeat/PassiveGpsInterval"
        val KEY_HEARTBEAT_PASSIVE_GPS_ACCURACY_THRESHOLD = "Heartbeat/PassiveGpsAccuracyThreshold"
        val KEY_HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M = "Heartbeat/PassiveGpsMinimumDistanceM"
        val KEY_AUTOALERT_MINIMUM_DURATION = "AutoAlert/MinimumDuration"
        val KEY_SPEEDTEST_DOWNLOAD_SAMPLE_DURATION = "Speedtest/DownloadSampleDuration"
        val KEY_SPEEDTEST_UPLOAD_SAMPLE_DURATION = "Speedtest/UploadSampleDuration"
        val KEY_OPERATOR_SUPPORTS_VOLTE = "Operator/SupportsVolte"

        val KEY_VIDEO_STREAM_SESSION_SEQUENCE_DURATION =
            "VideoStreamSession/SequenceDuration"

        val KEY_LOW_RAM_DEVICE_THRESHOLD = "LowRamDeviceThreshold"

        /**
         * The keys xmlRequestString requests, in this order. KEY_PROFILE_ID is not in the array,
         * so it is requested only when supplied as an external key.
         */
        val settingKeys = arrayOf(
            KEY_AUTO_ALERTS_ENABLED,
            KEY_COLLECTION_TYPE,
            KEY_DATA_SENDING_INTERVAL,
            KEY_SETTINGS_CHECK_INTERVAL,
            KEY_DATA_COLLECTION_WIFI_EVENTS_ENABLED,
            KEY_COLLECT_ON_CELL_CHANGE,
            KEY_SEND_DATA_OVER_WIFI_ONLY,
            KEY_MAX_WIFI_HOTSPOTS,
            KEY_MAX_CELL_NEIGHBOURS,
            KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS,
            KEY_SNR_CONFIG,
            KEY_CALL_EVENTS_ENABLED,
            KEY_CLASSIFY_CALL_SETUP_FAILURE,
            KEY_SIM_SPECIFIC_SCHEDULED_TEST_SCRIPT,
            KEY_SIM_SPECIFIC_DEMAND_TEST_SCRIPT,
            KEY_PERFORM_DATA_TEST_ON_APP_START,
            KEY_DATATEST_LOCATION_ACCURACY_THRESHOLD,
            KEY_DATATEST_LOCATION_AGE_THRESHOLD,
            KEY_HEARTBEAT_ENABLED,
            KEY_HEARTBEAT_INTERVAL,
            KEY_HEARTBEAT_LOCATION_ACCURACY_THRESHOLD,
            KEY_HEARTBEAT_LOCATION_AGE_THRESHOLD,
            KEY_HEARTBEAT_EXCLUDE_SCREEN_OFF,
            KEY_HEARTBEAT_PASSIVE_GPS_ENABLED,
            KEY_HEARTBEAT_PASSIVE_GPS_INTERVAL,
            KEY_HEARTBEAT_PASSIVE_GPS_ACCURACY_THRESHOLD,
            KEY_HEARTBEAT_PASSIVE_GPS_MINIMUM_DISTANCE_M,
            KEY_AUTOALERT_MINIMUM_DURATION,
            KEY_SPEEDTEST_DOWNLOAD_SAMPLE_DURATION,
            KEY_SPEEDTEST_UPLOAD_SAMPLE_DURATION,
            KEY_OPERATOR_SUPPORTS_VOLTE,
            KEY_VIDEO_STREAM_SESSION_SEQUENCE_DURATION,
            KEY_LOW_RAM_DEVICE_THRESHOLD
        )

        @JvmStatic
        fun getSettingsOfListType(): ArrayList<String> {
            val settings = arrayOf(
                "$domain/$KEY_REQUEST_CELL_INFO_BLOCKLIST_MODELS"
            )
            val stringArrayList = ArrayList<String>(6)
            stringArrayList.addAll(settings)
            return stringArrayList
        }

        @Suppress("UNCHECKED_CAST")
        @Keep
        @JvmStatic
        @Synchronized
        fun getInstance(c: Context): MccServiceRemoteSettings {
            if (sharedInstance == null) {
                sharedInstance = MccServiceRemoteSettings()

                // Load settings from file
                sharedInstance!!.run {
                    synchronized(this) {
                        // Migration from legacy settings format.
                        val loaded = try {
                            FileTools.privateFileExists(c, SAVED_SETTINGS_FILENAME_LEGACY).takeIf { it }
                                ?.let { FileTools.loadObjectFromPrivateFile(c, SAVED_SETTINGS_FILENAME_LEGACY) as? Hashtable<*, *> }
                        } catch (e: ClassCastException) {
                            null
                        } catch (ex: Exception) {
                            BralatroTools.logException(MccServiceRemoteSettings::class.java.simpleName, ex)
                            null
                        }

                        try {
                            if (loaded != null && loaded.isNotEmpty()) {
                                BralatroTools.log(
                                    MccServiceRemoteSettings::class.java.simpleName,
                                    "Converting legacy event queue"
                                )
                                // Legacy data has no SIM level, so it is filed under the primary
                                // SIM's MCC+MNC.
                                val mccMnc = BralatroTools.getSimMccMnc(
                                    c, SimIdentifier.PRIMARY
                                ).toString()

                                val remoteSettings = loaded.toMap() as MutableMap<String, Setting>
                                settings[mccMnc] = remoteSettings
                                // The delete and save come only after the map is filled. A failure
                                // before this line leaves the legacy file in place for the next
                                // instance that getInstance builds.
                                FileTools.deletePrivateFile(c, SAVED_SETTINGS_FILENAME_LEGACY)
                                saveSettings(c)
                            }
                        } catch (ex: Exception) {
                            BralatroTools.logException(MccServiceRemoteSettings::class.java.simpleName, ex)
                        }
                    }

                    // Runs after migration, so the file just written by saveSettings is the one
                    // loaded here. The loaded map then replaces settings entirely. Any object that
                    // is not a Map is ignored, and the current map stays.
                    synchronized(this) {
                        try {
                            val loaded =
                                if (FileTools.privateFileExists(
                                        c,
                                        SAVED_SETTINGS_FILENAME
                                    )
                                ) FileTools.loadObjectFromPrivateFile(
                                    c,
                                    SAVED_SETTINGS_FILENAME
                                ) else null
                            if (loaded is MutableMap<*, *>) {
                                // Only the outer Map type is checked. The element types are cast
                                // unchecked, so wrong contents surface only when an entry is used.
                                settings = loaded as MutableMap<String, MutableMap<String, Setting>>
                            }
                        } catch (e: ClassCastException) {
                            // Do not attempt to load settings.
                        } catch (ex: Exception) {
                            BralatroTools.logException(MccServiceRemoteSettings::class.java.simpleName, ex)
                        }
                    }

                }

            }

            return sharedInstance!!
        }

        @JvmStatic
        @Synchronized
        fun reset(context: Context?) {
            //Clean up existing values
            sharedInstance = MccServiceRemoteSettings()
        }
    }

}

/** Reads a settings XML document (<settings ProfileID=".."><setting key="..">value</setting>...) into settings by key. */
class SettingsXmlParser {
    /**
     * Runs a namespace-aware SAX parse of the string with SettingsXmlHandler and returns its map,
     * or an empty map when the handler holds none. Parse and I/O errors propagate to the caller,
     * and parseSettingsXml catches them.
     */
    fun parse(xml: String): Map<String, Setting> {
        val handler = SettingsXmlHandler()
        val factory = javax.xml.parsers.SAXParserFactory.newInstance().apply { isNamespaceAware = true }
        factory.newSAXParser().parse(org.xml.sax.InputSource(java.io.StringReader(xml)), handler)
        return handler.settings ?: emptyMap()
    }
}
