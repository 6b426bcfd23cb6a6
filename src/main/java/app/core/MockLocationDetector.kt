/*
 * On API 31 (S) and up it reads Location.isMock; below that it reads the deprecated
 * isFromMockProvider, so an API 30 device takes the older path.
 */
package app.core

import android.location.Location
import android.os.Build

/** Tells a location a mock provider gave (such fixes earn no points) from a real one. */
object MockLocationDetector {
    @JvmStatic
    fun isMockLocation(location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            @Suppress("DEPRECATION")
            location.isFromMockProvider
        }
}
