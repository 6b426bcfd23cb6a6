/*
 * Adds a Wi-Fi network described by a WifiConfiguration2 to the device and reports the outcome to
 * a WifiConfigurationPresenter and to analytics, with the mechanism chosen by API level. Below API
 * 29 it writes a legacy WifiConfiguration through WifiManager. If adding fails, it tries an
 * update, then removes or enables a saved network with the same SSID. On API 29 it hands the
 * credentials to a separate helper app's foreground service. From API 30 it opens the system
 * add-networks screen, and if that cannot be launched it adds a network suggestion directly.
 */
package io.mivezo.app.wifi.configuration

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.core.AnalyticsService
import app.core.Logger3
import app.core.WifiApi30Exception
import app.core.WifiApi30SuggestionStatus
import app.core.WifiBelowApi29Exception
import app.core.WifiBelowApi29UnknownError
import app.core.WifiConfigFactory
import app.core.WifiConfiguration2
import app.core.WifiConfigurationPresenter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AndroidWifiConfiguration(val miveZoAnalytics: AnalyticsService) {

    val logger = Logger3.DEFAULT.withTag("WifiConfig")

    fun processWifiConfiguration(
        context: Context,
        wifiConfiguration: WifiConfiguration2,
        listener: WifiConfigurationPresenter
    ) {

        // Picks exactly one branch: below Q (29), equal to Q, or anything above, which the else
        // branch treats as API 30 or higher.
        val version = Build.VERSION.SDK_INT
        logger.debug("Started config process on version $version")
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager

        when {

            version < Build.VERSION_CODES.Q -> {
                // Any exception from building the legacy config or from configureBelow29 is caught
                // here. It is logged and tracked, but the presenter is not closed on this path.
                try {

                    val wifiConfig =
                        WifiConfigFactory.toWifiConfiguration(context, wifiConfiguration)
                    logger.debug("Generated deprecated WifiConfig: $wifiConfig")
                    configureBelow29(wifiManager, wifiConfig, listener)
                } catch (ex: Exception) {
                    logger.error("Failed to add/connect WifiConfiguration", ex)
                    miveZoAnalytics.tracker.track(
                        "wifi_config_error",
                        mapOf("message" to listener.describeError(WifiBelowApi29Exception(ex)))
                    )
                }


            }
            version == Build.VERSION_CODES.Q -> {

                val packageManager = context.packageManager
                // The helper counts only when its installed version matches one exact string.
                // Otherwise the flow finishes through finishConfiguration without any network
                // being set up.
                if (isHelperVersionCurrent(packageManager)) {
                    logger.debug("Wifi helper installed launching external service")
                    miveZoAnalytics.tracker.track("launching_helper", emptyMap())

                    val serviceIntent = Intent("io.mivezo.wifi.SET_UP")

                    // setPackage restricts the intent to the helper's package, so the foreground
                    // service start can reach only that app.
                    serviceIntent.setPackage("io.mivezo.wifi")
                    serviceIntent.putExtra(
                        "io.mivezo.wifi.EXTRA_DID",
                        wifiConfiguration.did
                    )
                    serviceIntent.putExtra(
                        "io.mivezo.wifi.EXTRA_DOMAIN",
                        wifiConfiguration.domainServerName
                    )
                    serviceIntent.putExtra(
                        "io.mivezo.wifi.EXTRA_SSID",
                        wifiConfiguration.ssid
                    )
                    // The user key goes out as its encoded bytes and the certificate as the object
                    // itself, so the helper receives both halves of the client credential.
                    serviceIntent.putExtra(
                        "io.mivezo.wifi.EXTRA_USER_KEY",
                        wifiConfiguration.let { it.userCertificate.userKey.encoded }
                    )
                    serviceIntent.putExtra(
                        "io.mivezo.wifi.EXTRA_USER_CERT",
                        wifiConfiguration.let { it.userCertificate.cert }
                    )

                    ContextCompat.startForegroundService(context, serviceIntent)

                    // The presenter is closed 1500 ms after the service start, whatever the helper
                    // does, since nothing reports back from it here.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(1500)
                        listener.onClose()
                    }
                } else {
                    logger.debug("Wifi helper not installed")
                    miveZoAnalytics.tracker.track("helper_not_installed", emptyMap())
                    listener.finishConfiguration()
                }

            }
            else -> { // Api Or Above 30
                // Stays null unless addNetworkSuggestions returns, so the status check below can
                // tell a thrown add from a returned status.
                var result: Int? = null

                try {
                    val networkSuggestion =
                        WifiConfigFactory.toNetworkSuggestion(context, wifiConfiguration)
                    val suggestionList = ArrayList<WifiNetworkSuggestion>()
                    suggestionList.add(networkSuggestion)

                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        Settings.EXTRA_WIFI_NETWORK_LIST,
                        suggestionList
                    )
                    // The add-networks screen reads the suggestion list from
                    // EXTRA_WIFI_NETWORK_LIST in the intent's extras. The user's choice comes back
                    // through the fragment's result launcher, not through this method.
                    val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                    intent.putExtras(bundle)
                    listener.fragment.resultLauncher.launch(intent)

                } catch (e1: Exception) {
                    logger.error("Failed to add/connect WifiConfiguration suggestion Intent", e1)
                    // Fallback for when the add-networks intent cannot be launched: the suggestion
                    // is rebuilt and added directly through WifiManager.
                    // A failed rebuild is rethrown inside the add's try below and reported the same way.
                    val networkSuggestion =
                        runCatching { WifiConfigFactory.toNetworkSuggestion(context, wifiConfiguration) }

                    val listNetworkSuggestion = listOf(networkSuggestion)
                    try {
                        // An empty list asks WifiManager to drop all earlier suggestions from this
                        // app before the new one is added. A failure here is only logged, so the
                        // add still runs.
                        wifiManager.removeNetworkSuggestions(listOf())
                    } catch (e2: Exception) {
                        logger.warn("removeNetworkSuggestions ApiOrAbove30 failed", e2)
                    }
                    try {
                        // getOrThrow surfaces a failed rebuild as an exception in this try, so it
                        // is tracked as a WifiApi30Exception.
                        result = wifiManager.addNetworkSuggestions(listNetworkSuggestion.map { it.getOrThrow() })
                    } catch (ex: Exception) {
                        logger.error("addNetworkSuggestions ApiOrAbove30 failed", ex)
                        miveZoAnalytics.tracker.track(
                            "wifi_config_error",
                            mapOf("message" to listener.describeError(WifiApi30Exception(ex)))
                        )
                    }
                    // Only the success status closes the presenter. When the add threw, this
                    // tracks a second error after the one above, with 0 in place of the missing
                    // status.
                    if (result != null && result == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {

                        listener.onClose()
                    } else {
                        miveZoAnalytics.tracker.track(
                            "wifi_config_error",
                            mapOf("message" to listener.describeError(WifiApi30SuggestionStatus(result ?: 0)))
                        )
                    }
                }
            }
        }
    }

    /**
     * These WifiManager calls are deprecated from API 29, and this method runs only on the below-Q
     * branch.
     */
    @Suppress("DEPRECATION")
    fun configureBelow29(
        wifiManager: WifiManager,
        wifiConfig: WifiConfiguration,
        listener: WifiConfigurationPresenter
    ) {
        // addNetwork returns -1 on failure; any other value is the new network id that
        // connectToNetwork needs.
        val netId = wifiManager.addNetwork(wifiConfig)

        val success = (netId != -1)

        if (success) {
            logger.debug("configureApiBelow29 added network $netId")
            wifiManager.saveConfiguration()
            connectToNetwork(wifiManager, netId, listener)
        } else {
            logger.debug("configureApiBelow29 failed to add network")
            // When the add is refused, the same config is tried as an update of an existing entry,
            // again with -1 meaning failure.
            val update = wifiManager.updateNetwork(wifiConfig)
            if (update != -1) {
                logger.debug("configureApiBelow29 updated network $update")
                wifiManager.saveConfiguration()
                connectToNetwork(wifiManager, update, listener)
            } else {
                logger.debug("configureApiBelow29 failed update network")
                miveZoAnalytics.tracker.track("wifi_config_failed", emptyMap())

                val oldConfigId =
                    getExistingNetworkId(wifiManager, wifiConfig.SSID)

                if (oldConfigId != -1) {
                    logger.debug(
                        "configureApiBelow29.getExistingNetworkId existing saved network"
                    )

                    // Removing the saved entry clears the way for a fresh add: the recursion
                    // reruns the whole add, update and lookup sequence with the same config.
                    val removed = wifiManager.removeNetwork(oldConfigId)
                    if (removed) {
                        logger.debug("configureApiBelow29 removed saved network")
                        miveZoAnalytics.tracker.track(
                            "removed_old_config",
                            mapOf("status" to true.toString())
                        )
                        configureBelow29(wifiManager, wifiConfig, listener)
                    } else {
                        miveZoAnalytics.tracker.track(
                            "removed_old_config",
                            mapOf("status" to false.toString())
                        )
                        // When the old entry cannot be removed, it is enabled instead. Only
                        // analytics and the log record the result, and the presenter is not
                        // called.
                        val enabled = wifiManager.enableNetwork(oldConfigId, true)
                        miveZoAnalytics.tracker.track(
                            "enabled_old_config",
                            mapOf("status" to enabled.toString())
                        )
                        if (enabled) {
                            logger.debug("configureApiBelow29 enabled saved network")
                        } else {
                            logger.debug("configureApiBelow29 failed to enable saved network")
                        }
                    }
                } else {
                    logger.debug(
                        "configureApiBelow29.getExistingNetworkId not saved network. Failed to add network"
                    )
                    miveZoAnalytics.tracker.track(
                        "wifi_config_error",
                        mapOf("message" to listener.describeError(WifiBelowApi29UnknownError))
                    )
                }
            }
        }

    }

    /**
     * Returns the id of the first configured network whose SSID matches, or -1 if none matches or
     * the list is null. One surrounding quote is stripped from each side, so a stored "\"Home\""
     * matches "Home".
     */
    private fun getExistingNetworkId(wifiManager: WifiManager, SSID: String): Int {
        wifiManager.configuredNetworks?.forEach {
            if (it.SSID.removePrefix("\"").removeSuffix("\"") ==
                SSID.removePrefix("\"").removeSuffix("\"")
            ) {
                return it.networkId
            }
        }
        return -1
    }

    @Suppress("DEPRECATION")
    fun connectToNetwork(
        wifiManager: WifiManager,
        netId: Int,
        listener: WifiConfigurationPresenter
    ) {
        // An id of -1 does nothing, and the presenter is not notified.
        if (netId != -1) {
            // Disconnecting first and passing true to enableNetwork makes the new id the one the
            // device tries to join.
            wifiManager.disconnect()
            val enable = wifiManager.enableNetwork(netId, true)
            if (enable) {
                logger.debug("configureApiBelow29.connectToNetwork $netId enableNetwork success")
                wifiManager.saveConfiguration()
            } else {
                logger.debug("configureApiBelow29.connectToNetwork $netId enableNetwork failed")
            }
            // reconnect and setWifiEnabled run even if enabling failed. The presenter then gets
            // onClose followed by onOptionSelected with the id, on both outcomes.
            wifiManager.reconnect()
            wifiManager.setWifiEnabled(true)
            listener.onClose()
            listener.onOptionSelected(netId)
        }
    }

    companion object {

        fun isHelperVersionCurrent(packageManager: PackageManager): Boolean {

            return try {
                // A missing package raises NameNotFoundException, which maps to false, the same as
                // a wrong version.
                val packageInfo = packageManager.getPackageInfo(
                    "io.mivezo.wifi",
                    0
                )

                val versionCurrent =
                    (packageInfo.versionName == "0.1.1-2")

                versionCurrent
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
