// STAND-IN for Mapbox's location engine compat layer (com.mapbox.common is not served here): the
// engine hands out the last location that was fed to it (none until then).
package com.mapbox.common.location.compat

import android.content.Context
import android.location.Location

class LocationEngineResult(val locations: List<Location>) {
    val lastLocation: Location?
        get() = locations.lastOrNull()
}

interface LocationEngineCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(exception: Exception)
}

class LocationEngine {
    private var last: Location? = null

    fun setLastLocation(location: Location?) {
        last = location
    }

    fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val location = last
        if (location == null) callback.onFailure(IllegalStateException("no last location"))
        else callback.onSuccess(LocationEngineResult(listOf(location)))
    }
}

object LocationEngineProvider {
    private val engine = LocationEngine()

    /**
     * Ignores the context and gives one shared engine fed by setLastLocation; Mapbox's reads the
     * device's location.
     */
    @JvmStatic
    fun getBestLocationEngine(context: Context): LocationEngine = engine
}
