/*
 * Gathers stateless helpers that the SDK calls with a Context: log wrappers over android.util.Log,
 * SIM and device queries through TelephonyManager and PackageManager, permission and location
 * checks, UTC time formatting, Base64 and SHA-256. The phone-identity getters check
 * READ_PHONE_STATE first and turn a denial into null, and the version getters turn any failure
 * into null or 0.
 */
package com.bralatro.mcc.api.tools

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import com.bralatro.datacollectorlib.SimIdentifier
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The SDK's helpers: logging, SIM and device facts, time stamps and encodings. */
object BralatroTools {
    /**
     * Kotlin's toString on a null Any? gives "null", so a null message is logged as that text
     * instead of failing.
     */
    @JvmStatic fun log(tag: String?, message: Any?) { Log.d(tag, message.toString()) }
    @JvmStatic fun logInfo(tag: String?, message: Any?) { Log.i(tag, message.toString()) }
    @JvmStatic fun logWarning(tag: String?, message: Any?) { Log.w(tag, message.toString()) }
    @JvmStatic fun logError(tag: String?, message: Any?) { Log.e(tag, message.toString()) }
    /**
     * Passing the throwable makes logcat print its stack trace after the message.
     */
    @JvmStatic fun logException(tag: String?, e: Throwable?) { Log.e(tag, e.toString(), e) }

    /**
     * A nullable cast: a missing service gives null, and every caller then returns null.
     */
    private fun telephony(context: Context): TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** The SIM's operator code split into MCC (3 digits) and MNC, or null when there is none. */
    @JvmStatic
    fun getSimMccMnc(context: Context, simIdentifier: SimIdentifier?): BralatroMobileCountryNetworkCodeString? {
        val operator = telephony(context)?.simOperator
        // The code needs at least four characters: "12345" splits into "123" and "45", while "123"
        // or an empty code gives null.
        if (operator.isNullOrEmpty() || operator.length < 4) return null
        return BralatroMobileCountryNetworkCodeString(operator.substring(0, 3), operator.substring(3))
    }

    @JvmStatic
    fun getSimMccMncInt(context: Context, simIdentifier: SimIdentifier?): Pair<Int, Int> {
        // No code gives (0, 0), and each part that is not numeric becomes 0 on its own.
        val code = getSimMccMnc(context, simIdentifier) ?: return Pair(0, 0)
        return Pair(code.mcc.toIntOrNull() ?: 0, code.mnc.toIntOrNull() ?: 0)
    }

    @JvmStatic
    fun getSimSlotCount(context: Context, simIdentifier: SimIdentifier?): Int? = telephony(context)?.phoneCount

    @JvmStatic
    fun getSimCarrierName(context: Context, simIdentifier: SimIdentifier?): String? = telephony(context)?.simOperatorName

    @JvmStatic
    fun getSimCountryIso(context: Context, simIdentifier: SimIdentifier?): String? = telephony(context)?.simCountryIso

    @JvmStatic
    fun getImei(context: Context, simIdentifier: SimIdentifier?): String? = try {
        // The permission check avoids the plain denial; the catch still turns into null any
        // SecurityException the platform raises anyway.
        if (granted(context, Manifest.permission.READ_PHONE_STATE)) telephony(context)?.imei else null
    } catch (e: SecurityException) { null }

    @JvmStatic
    fun getImeiSv(context: Context): String? = try {
        if (granted(context, Manifest.permission.READ_PHONE_STATE)) telephony(context)?.deviceSoftwareVersion else null
    } catch (e: SecurityException) { null }

    @JvmStatic
    fun getImsi(context: Context, simIdentifier: SimIdentifier?): String? = try {
        if (granted(context, Manifest.permission.READ_PHONE_STATE)) telephony(context)?.subscriberId else null
    } catch (e: SecurityException) { null }

    @JvmStatic
    fun getSimSerialNumber(context: Context): String? = try {
        if (granted(context, Manifest.permission.READ_PHONE_STATE)) telephony(context)?.simSerialNumber else null
    } catch (e: SecurityException) { null }

    /**
     * API 33 added the PackageInfoFlags overload, and older releases take int flags; an unknown
     * package throws NameNotFoundException, which the version getters below turn into null or 0.
     */
    @JvmStatic
    fun getPackageInfoCompat(packageManager: PackageManager, packageName: String): PackageInfo =
        if (Build.VERSION.SDK_INT >= 33) packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        else packageManager.getPackageInfo(packageName, 0)

    /** The hosting app's label, or fallback when it has none. */
    @JvmStatic
    fun getAppName(context: Context, fallback: String?): String? =
        context.applicationInfo?.let { context.packageManager.getApplicationLabel(it).toString() } ?: fallback

    @JvmStatic
    fun getHostingAppVersionName(context: Context): String? = try {
        getPackageInfoCompat(context.packageManager, context.packageName).versionName
    } catch (e: Exception) { null }

    @JvmStatic
    fun getHostingAppVersionCode(context: Context): Long = try {
        getPackageInfoCompat(context.packageManager, context.packageName).longVersionCode
    } catch (e: Exception) { 0L }

    /**
     * Reads as manufacturer and model, then the release and API level in brackets.
     */
    @JvmStatic
    fun getDeviceInfo(): String = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE}, API ${Build.VERSION.SDK_INT})"

    @JvmStatic
    fun isAnyLocationProviderEnabled(context: Context): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        // Only the GPS and network providers count, and either one being on is enough.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Either fine or coarse location is enough.
     */
    @JvmStatic
    fun isSufficientLocPermGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun isApplicationInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        // Only this app's own process at IMPORTANCE_FOREGROUND counts; a null process list gives
        // false.
        return am.runningAppProcesses?.any {
            it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    /**
     * A missing setting reads as 0, meaning off.
     */
    @JvmStatic
    fun inAirplaneMode(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

    /**
     * Makes a new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US
     * keeps digits and month names fixed whatever the device language.
     */
    private fun format(pattern: String, utcMillis: Long): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(utcMillis))

    @JvmStatic fun utcToTimestamp(utcMillis: Long): String = format("yyyy-MM-dd HH:mm:ss", utcMillis)
    @JvmStatic fun utcToPrettyTimestamp(utcMillis: Long): String = format("dd MMM yyyy HH:mm:ss", utcMillis)
    /** A time stamp usable in file names and keys: no spaces or colons. */
    @JvmStatic fun utcToSafeTimestamp(utcMillis: Long): String = format("yyyyMMdd_HHmmss", utcMillis)

    /** A duration in ms as h:mm:ss. */
    @JvmStatic
    fun ageToDigitString(ageMillis: Long): String {
        // Keeps whole seconds only, and hours do not wrap: 3,723,000 ms gives "1:02:03" and
        // 90,000,000 ms gives "25:00:00".
        val s = ageMillis / 1000
        return String.format(Locale.US, "%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60)
    }

    /**
     * Kotlin's toByteArray uses UTF-8; a null text gives null.
     */
    @JvmStatic fun stringToBase64(text: String?): String? = text?.let { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
    @JvmStatic fun bytesToBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** The SHA-256 of text as hex when hashFlag is set, else text itself. */
    @JvmStatic
    fun sha256Hash(text: String, hashFlag: Boolean): String =
        if (!hashFlag) text
        else MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
