/*
 * Static wrappers over LocationManager's GNSS and location-enabled queries; apiLevel is fixed at
 * 0.
 */
package app.core;

import android.location.LocationManager;

import java.util.WeakHashMap;

public final class LocationCompat2  {
    public static final int apiLevel;

    static {
        apiLevel = 0;
        new WeakHashMap<>();
    }

    /**
     * Each method calls a LocationManager method added in Android API 28, so callers must check
     * the device's API level first.
     */
    public static final class Api {

        public static String getGnssHardwareModelName(LocationManager locationManager) {
            return locationManager.getGnssHardwareModelName();
        }

        public static int getGnssHardwareYear(LocationManager locationManager) {
            return locationManager.getGnssYearOfHardware();
        }

        public static boolean isLocationEnabled(LocationManager locationManager) {
            return locationManager.isLocationEnabled();
        }

    }
}
