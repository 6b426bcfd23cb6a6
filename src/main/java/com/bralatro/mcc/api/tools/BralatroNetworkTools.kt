/*
 * Reports whether mobile data or Wi-Fi is connected and which cellular network type a chosen SIM
 * is on. Network-type requests fetch an instance from NetworkStateRepository.Factory for the
 * context and SIM, and its networkSource resolves the type from a SimTelephony. The connectivity
 * checks ask ConnectivityManager about the active network after checking permissions. The object
 * holds no fields, so calls share no state and need no order, and every method is @JvmStatic so
 * Java callers need no INSTANCE.
 */
package com.bralatro.mcc.api.tools

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.bralatro.datacollectorlib.SimIdentifier
import com.bralatro.mcc.api.DataCollectorStrings
import app.core.NetworkStateRepository
import app.core.SimTelephony

object BralatroNetworkTools {

    @JvmStatic
    fun getMobileDataConnectionType(context: Context?, simIdentifier: SimIdentifier): Int {
        // A null context returns NETWORK_TYPE_UNKNOWN before any SIM lookup.
        if(context == null) return TelephonyManager.NETWORK_TYPE_UNKNOWN

        // The telephony of the primary SIM is used, the network state of the given SIM
        return getNetworkType(
            context,
            SimTelephony.SimUtils.getInstance(context, SimIdentifier.PRIMARY),
            simIdentifier
        )
    }

    @JvmStatic
    fun isSimPresent(context: Context, simIdentifier: SimIdentifier): Boolean {
        // Any exception thrown while getting the SIM's telephony manager is swallowed, so this
        // method never throws.
        try {
            // The SIM state is read but not evaluated; a SIM is always reported as present
            SimTelephony.SimUtils.getInstance(context, simIdentifier)
                ?.telephonyManager
                ?.simState
        } catch (e: Exception) {
        }
        return true
    }

    @JvmStatic
    fun getNetworkType(context: Context, telephonyManager: SimTelephony?, simIdentifier: SimIdentifier): Int {
        // Each call fetches the repository instance for this context and SIM and resolves the type
        // from the given telephony, which may be null.
        return NetworkStateRepository.Factory.getInstance(context, simIdentifier).networkSource.resolveNetworkType(context, telephonyManager)
    }

    @JvmStatic
    fun getNetworkTypeString(context: Context, telephonyManager: SimTelephony?, simIdentifier: SimIdentifier): String {
        // The type is resolved exactly as in getNetworkType, and DataCollectorStrings turns that
        // integer into text.
        return DataCollectorStrings.getNetworkTypeString(
            NetworkStateRepository.Factory.getInstance(context, simIdentifier).networkSource.resolveNetworkType(context, telephonyManager)
        )
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isMobileDataConnected(context: Context): Boolean {
        return try {
            // Without ACCESS_NETWORK_STATE this returns false before ConnectivityManager is
            // touched.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) return false
            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 28 and above, only the active default network counts, and it must pass five
            // checks. For example, with Wi-Fi as the default network this returns false even if
            // cellular is also up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activeMobile =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                (activeMobile?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                        && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
                        && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND))
            } else {
                try {
                    // Below API 28, getNetworkInfo(TYPE_MOBILE) reports the mobile network's own
                    // state, whether or not it is the default network.
                    val activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    activeNetwork?.isConnected == true
                } catch (e: Exception) {
                    // If the call above throws, the active network is checked instead, with only
                    // the cellular, internet and validated checks.
                    val activeMobile =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    (activeMobile?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                            && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && activeMobile.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
                }
            }
        } catch (e: Exception) {
            // Any exception, including one raised by getSystemService or the cast, yields false.
            false
        }
    }

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isWifiConnected(context: Context): Boolean {
        return try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) return false
            // Wi-Fi checks need both ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE, and a missing one
            // returns false.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) return false
            val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 28 and above, the active network must use Wi-Fi transport and have the
            // internet, validated, not-suspended and foreground capabilities.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val activeDefaultNetworkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                activeDefaultNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
                        && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            } else {
                try {
                    // Below API 28, the Wi-Fi network's own connected flag is used, even when
                    // Wi-Fi is not the default network.
                    val activeNetsworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    activeNetsworkInfo?.isConnected == true
                } catch (e: Exception) {
                    // This fallback runs only if getNetworkInfo throws, and it checks just the
                    // Wi-Fi transport, internet and validated flags.
                    val activeDefaultNetworkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    activeDefaultNetworkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                            && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && activeDefaultNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                }
            }
        } catch (e: Exception) {
            // Any other exception yields false, so callers get a Boolean and never an exception.
            false
        }
    }
}
