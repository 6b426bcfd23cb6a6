/*
 * Reads device location through LocationManager and republishes it as ClientEvent values on a
 * BehaviorSubject. getLocationAccess registers the listener built in init, and stopLocationAccess
 * removes it. Each fix is converted by toLocationData and stored in lastLocation before it is
 * emitted. Provider enable and disable callbacks update the gpsEnabled and networkEnabled flags,
 * patch lastLocation in place and re-emit it, so every later event carries the latest flags.
 * getBestLastLocation works apart from the stream and picks between the cached GPS and network
 * fixes.
 */
package app.core

import io.reactivex.rxjava3.subjects.BehaviorSubject

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

class LocationTracker(context: Context, val provider: String = LocationManager.GPS_PROVIDER) {
    val locationManager: LocationManager
    val context: Context
    val listener: LocationListener

    /**
     * Picks between cached GPS and network fixes: a GPS fix at least as recent wins outright, a
     * network fix over 5 minutes newer wins outright, and otherwise the better accuracy decides.
     * For GPS at time 1,000,000 and network at 1,200,000, the delta is -200,000 ms, under 300,000,
     * so accuracies of 10 m (GPS) and 30 m (network) keep GPS.
     */
    @SuppressLint("MissingPermission")
    fun getBestLastLocation(): Location? {
        try {
            val lm = context
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var locationByGps: Location? = null
            var locationByNetwork: Location? = null
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                lm.getLastKnownLocation(LocationManager.GPS_PROVIDER).also {
                    locationByGps =
                        it
                }
            }
            // The network lookup is gated on the same fine-location permission as the GPS one.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
            ) {
                lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).also {
                    locationByNetwork = it
                }
            }
            if (locationByGps == null && locationByNetwork == null) {
                return null
            }

            // if there's only one choice, return it
            if (locationByGps == null) {
                return locationByNetwork
            } else if (locationByNetwork == null) {
                return locationByGps
            }

            // neither fix carries a timestamp
            if (locationByGps!!.time == 0L && locationByNetwork!!.time == 0L) {
                return null
            }

            // select the more recent of two Locations
            val deltaInMinutes =
                TimeUnit.MINUTES.toMillis(5)
            val timeDelta = locationByGps!!.time - locationByNetwork!!.time
            // if we wait more than deltaInMinutes, just select most recent time
            var selectnewer: Int
            if (timeDelta < 0) {
                // gps is older, check if it's outside the acceptable delta
                selectnewer = if (Math.abs(timeDelta) < deltaInMinutes) 0 else 1
                // if old one isn't outside acceptable delta, then check accuracy
                if (selectnewer == 0) {
                    // keep the GPS fix only if it has better accuracy than the network fix
                    val accuracyGps =
                        if (locationByGps!!.hasAccuracy()) locationByGps!!.accuracy else Float.MAX_VALUE
                    val accuracyLoc =
                        if (locationByNetwork!!.hasAccuracy()) locationByNetwork!!.accuracy else Float.MAX_VALUE
                    selectnewer = if (accuracyGps < accuracyLoc) 0 else 1
                }
            } else {
                // GPS fix is at least as recent, keep it
                selectnewer = 0
            }
            return if (selectnewer == 0) {
                locationByGps
            } else {
                locationByNetwork
            }
        } catch (ex: Exception) {
        }
        return null
    }

    /**
     * Replays its latest event to each new subscriber; it is created in init before the listener
     * can emit.
     */
    var updates: BehaviorSubject<ClientEvent>

    /** [updates] under the name the SDK's DataSnapshotProvider reads it by. */
    val location: BehaviorSubject<ClientEvent> get() = updates

    // Starts fixes from this tracker's provider; without location permission nothing is requested.
    @SuppressLint("MissingPermission")
    fun getLocationAccess() {
        // Both the permission and the provider's presence on the device are required; minimum time
        // 0 and distance 0 ask for every fix, with callbacks on the main looper.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED && locationManager.allProviders.contains(provider)
        ) {
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, android.os.Looper.getMainLooper())
        }
    }

    /**
     * The flags and lastLocation keep their last values after updates stop.
     */
    fun stopLocationAccess() {
        locationManager.removeUpdates(listener)
    }

    /**
     * Replaced by a fresh event on each fix and mutated in place by provider callbacks, so a
     * subscriber holding a previously emitted instance sees later flag changes.
     */
    var lastLocation: ClientEvent? = null
    /**
     * These stay null until a provider callback reports; toLocationData copies their current
     * values into each event.
     */
    var gpsEnabled: Boolean? = null
    var networkEnabled: Boolean? = null
    /**
     * A null location yields an event holding only the two flags; vertical accuracy is read only
     * on API 26 and later.
     */
    fun toLocationData(location: Location?): ClientEvent {
        return ClientEvent(
            location?.latitude,
            location?.longitude,
            location?.time, // optional values are null when the fix does not provide them
            if (location != null && location.hasAccuracy()) location.accuracy else null,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location != null && location.hasVerticalAccuracy()) {
                location.verticalAccuracyMeters
            } else null,
            if (location != null && location.hasBearing()) location.bearing else null,
            if (location != null && location.hasSpeed()) location.speed else null,
            if (location != null && location.hasAltitude()) location.altitude else null,
            location?.provider,
            gpsEnabled,
            networkEnabled
        )
    }

    init {
        updates = BehaviorSubject.create()
        locationManager = context.applicationContext
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.context = context.applicationContext
        // The listener reads and writes lastLocation, gpsEnabled and networkEnabled on the main
        // looper.
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = toLocationData(location)
                lastLocation?.let { updates.onNext(it) }
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
            override fun onProviderEnabled(provider: String) {
                // A provider change before any fix creates an empty event so the flag has
                // somewhere to be carried.
                if (lastLocation == null) {
                    lastLocation = ClientEvent()
                }
                // A provider other than GPS or network changes neither flag but still re-emits
                // lastLocation.
                if (provider == LocationManager.GPS_PROVIDER) {
                    gpsEnabled = true
                    lastLocation?.setGpsEnabled(true)
                } else if (provider == LocationManager.NETWORK_PROVIDER) {
                    networkEnabled = true
                    lastLocation?.setNetworkEnabled(true)
                }
                updates.onNext(lastLocation!!)
            }

            override fun onProviderDisabled(provider: String) {
                // Mirrors onProviderEnabled, setting the matching flag to false.
                if (lastLocation == null) {
                    lastLocation = ClientEvent()
                }
                if (provider == LocationManager.GPS_PROVIDER) {
                    gpsEnabled = false
                    lastLocation?.setGpsEnabled(false)
                } else if (provider == LocationManager.NETWORK_PROVIDER) {
                    networkEnabled = false
                    lastLocation?.setNetworkEnabled(false)
                }

                updates.onNext(lastLocation!!)
            }
        }
    }
}
