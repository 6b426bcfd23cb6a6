/*
 * Returns true as soon as any one check matches, so a single emulator-like build property is
 * enough; the operator-name check runs last, and only when every build test fails.
 */
package io.mivezo.app.core

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Tells an emulator from a device by the build properties the emulators report and by the
 * network operator name that the stock emulator gives its radio.
 */
object FindEmulator {

    /**
     * A missing TelephonyManager makes the last test compare null and count the device as real.
     */
    fun isEmulator(context: Context): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.HARDWARE.contains("goldfish") ||
            Build.HARDWARE.contains("ranchu") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT.startsWith("sdk_") ||
            "google_sdk" == Build.PRODUCT ||
            context.getSystemService(TelephonyManager::class.java)?.networkOperatorName == "Android"
}
