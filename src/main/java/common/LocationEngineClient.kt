/*
 * Adapts the Mapbox location engine's callback so a last-location answer reaches a generic
 * LocationResultCallback: a success is wrapped in LastLocationResult, and a failure passes the
 * exception through unchanged.
 */
package common

import com.mapbox.common.location.compat.LocationEngine
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineResult

/** The scan map's hold on the device's location engine. */
class LocationEngineClient(val engine: LocationEngine)

/** The answer to one location request: a result or the reason there is none. */
interface LocationResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(exception: Exception)
}

/** The engine's answer to a last-location request. */
class LastLocationResult(val result: LocationEngineResult)

/** Hands the engine's answer on to a [LocationResultCallback]. */
class LocationCallbackAdapter(
    private val callback: LocationResultCallback<LastLocationResult>,
) : LocationEngineCallback<LocationEngineResult> {
    /**
     * A new LastLocationResult is made for each answer, holding the engine's result object as it
     * came.
     */
    override fun onSuccess(result: LocationEngineResult) = callback.onSuccess(LastLocationResult(result))

    override fun onFailure(exception: Exception) = callback.onFailure(exception)
}
