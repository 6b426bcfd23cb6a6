// STAND-IN for Mapbox common's telemetry callback types (com.mapbox.common is not served here):
// the error an events-service call ends with, and the callback told of it.
package com.mapbox.common

class EventsServiceError(val message: String)

fun interface TelemetryUtilsResponseCallback {
    fun run(error: EventsServiceError)
}
